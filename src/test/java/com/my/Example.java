/*
 * Decodes the image named by the image property and writes two PNG files under target: a pixelated
 * copy and a copy drawn in the given text. Both use a block size taken from the pixel property.
 */
package com.my;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: Robolectric hosts the library, as an app would on Android.
 * mvn -B -q test -Dtest=Example -Dimage=photo.png -Dpixel=10 -Dtext=AB
 */
@RunWith( RobolectricTestRunner.class )
public class Example
{
    @Test
    public void run( ) throws IOException
    {
        Bitmap bitmap;
        // The image property has no default, so it must be given on the command line; the stream
        // closes as soon as decoding ends.
        try ( FileInputStream in = new FileInputStream( System.getProperty( "image" ) ) )
        {
            // decodeStream returns null for data it cannot decode, and the tests expect a null
            // bitmap to be rejected with IllegalArgumentException.
            bitmap = BitmapFactory.decodeStream( in );
        }
        int pixel = Integer.parseInt( System.getProperty( "pixel", "10" ) );
        write( TxtImgUtils.getBlockBitmap( bitmap, pixel ), "target/block.png" );
        // White fills every part of a block that no character covers, as the blank blocks in the
        // tests show.
        write( TxtImgUtils.getTextBitmap( bitmap, Color.WHITE, System.getProperty( "text", "#" ), pixel ), "target/text.png" );
    }

    private static void write( Bitmap bitmap, String file ) throws IOException
    {
        try ( FileOutputStream out = new FileOutputStream( file ) )
        {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress( Bitmap.CompressFormat.PNG, 100, out );
        }
    }
}
