package com.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class TxtImgUtilsTest
{
    /** A source whose rows above split have one colour and the rest another. */
    private static Bitmap source( int width, int height, int split, int above, int below )
    {
        Bitmap bitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( bitmap );
        canvas.drawColor( below );
        Paint paint = new Paint( );
        paint.setColor( above );
        canvas.drawRect( 0, 0, width, split, paint );
        return bitmap;
    }

    @Test
    public void blockBitmapRoundsSizeDownAndFillsBlocksWithTheirAverage( )
    {
        // Blue over the top 20 rows of green: two rows of blue squares, four of green.
        Bitmap out = TxtImgUtils.getBlockBitmap( source( 105, 64, 20, Color.BLUE, Color.GREEN ), 10 );
        assertEquals( 100, out.getWidth( ) );
        assertEquals( 60, out.getHeight( ) );
        assertEquals( Color.BLUE, out.getPixel( 99, 19 ) );
        assertEquals( Color.GREEN, out.getPixel( 0, 20 ) );
        assertEquals( Color.GREEN, out.getPixel( 99, 59 ) );
    }

    @Test
    public void averageRoundsEachChannelAndIsOpaque( )
    {
        Bitmap out = TxtImgUtils.getBlockBitmap( source( 2, 2, 1, 0xFFFF0000, 0xFF0000FF ), 2 );
        assertEquals( 0xFF800080, out.getPixel( 0, 0 ) );
    }

    @Test
    public void nullBitmapIsRejected( )
    {
        assertThrows( IllegalArgumentException.class, ( ) -> TxtImgUtils.getBlockBitmap( null, 10 ) );
        assertThrows( IllegalArgumentException.class, ( ) -> TxtImgUtils.getTextBitmap( null, Color.WHITE, "A", 10 ) );
    }
}
