/*
 * Checks both bitmap builders under Robolectric against sources painted in two horizontal bands.
 * The tests cover output sizes rounded down to whole blocks, blocks filled with their average
 * colour, text drawn block by block in that colour over white, per-channel rounding, and rejection
 * of null input.
 */
package com.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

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
        // ARGB_8888 keeps each channel exact, so getPixel can be compared with whole colour
        // constants.
        Bitmap bitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( bitmap );
        canvas.drawColor( below );
        Paint paint = new Paint( );
        paint.setColor( above );
        // The bottom edge of drawRect is exclusive, so this fills rows 0 to split - 1.
        canvas.drawRect( 0, 0, width, split, paint );
        return bitmap;
    }

    @Test
    public void blockBitmapRoundsSizeDownAndFillsBlocksWithTheirAverage( )
    {
        // Blue over the top 20 rows of green: two rows of blue squares, four of green.
        Bitmap out = TxtImgUtils.getBlockBitmap( source( 105, 64, 20, Color.BLUE, Color.GREEN ), 10 );
        // 105 / 10 whole blocks gives a width of 100, and 64 rounds down to 60, so the leftover 5
        // columns and 4 rows are dropped.
        assertEquals( 100, out.getWidth( ) );
        assertEquals( 60, out.getHeight( ) );
        // (99, 19) is the last pixel of block row 10–19, which lies wholly above the split at row
        // 20.
        assertEquals( Color.BLUE, out.getPixel( 99, 19 ) );
        assertEquals( Color.GREEN, out.getPixel( 0, 20 ) );
        assertEquals( Color.GREEN, out.getPixel( 99, 59 ) );
    }

    @Test
    public void textBitmapDrawsEachRowOfCharactersInsideItsOwnBlocks( )
    {
        // "M " puts an M in the left block of each row and a space in the right one.
        Bitmap out = TxtImgUtils.getTextBitmap( source( 40, 45, 20, Color.BLUE, Color.RED ), Color.WHITE, "M ", 20 );
        assertEquals( 40, out.getWidth( ) );
        assertEquals( 40, out.getHeight( ) );
        boolean blueCharacter = false;
        for ( int y = 0; y < 20; y++ )
        {
            for ( int x = 0; x < 40; x++ )
            {
                int c = out.getPixel( x, y );
                // The check only needs some near-pure blue pixel, since anti-aliased edges blend
                // with the white background.
                blueCharacter |= Color.red( c ) < 16 && Color.green( c ) < 16 && Color.blue( c ) > 239;
                // Blue and white pixels both pass this check, but any red-tinted pixel would mean
                // the lower band's colour spread upward.
                assertTrue( "red above the halfway line at " + x + "," + y, Color.red( c ) - Color.blue( c ) < 16 );
                // The right block holds the space, so it stays pure background.
                if ( x >= 20 ) assertEquals( Color.WHITE, c );
            }
        }
        assertTrue( blueCharacter );
        // (30, 30) lies in the lower row's right block, which also holds a space.
        assertEquals( Color.WHITE, out.getPixel( 30, 30 ) );
    }

    @Test
    public void averageRoundsEachChannelAndIsOpaque( )
    {
        Bitmap out = TxtImgUtils.getBlockBitmap( source( 2, 2, 1, 0xFFFF0000, 0xFF0000FF ), 2 );
        // Each channel averages (255 + 255 + 0 + 0) / 4 = 127.5, which rounds to 128 = 0x80 rather
        // than truncating to 0x7F.
        assertEquals( 0xFF800080, out.getPixel( 0, 0 ) );
    }

    @Test
    public void nullBitmapIsRejected( )
    {
        assertThrows( IllegalArgumentException.class, ( ) -> TxtImgUtils.getBlockBitmap( null, 10 ) );
        assertThrows( IllegalArgumentException.class, ( ) -> TxtImgUtils.getTextBitmap( null, Color.WHITE, "A", 10 ) );
    }
}
