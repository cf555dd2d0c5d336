/*
 * Turns a bitmap into a mosaic. It walks the source in square blocks whose side is pixel, averages
 * each block's colour, and paints that colour into a new ARGB_8888 bitmap, either as a filled
 * square or as one character of the text. Both public methods use getPixels to copy a block's
 * colours and getAverage to reduce them to one opaque colour.
 */
package com.my;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class TxtImgUtils
{
    public static Bitmap getTextBitmap( Bitmap bitmap, int backgroundColor, String text, int pixel )
    {
        if ( bitmap == null )
        {
            throw new IllegalArgumentException( "Bitmap cannot be null." );
        }

        int width = bitmap.getWidth( );
        int height = bitmap.getHeight( );
        // Each dimension is rounded down to a multiple of pixel, so a width of 105 with pixel 10
        // gives 100. A pixel of 0 throws ArithmeticException from the modulo.
        Bitmap mapBitmap = Bitmap.createBitmap( bitmap.getWidth( ) % pixel == 0 ? bitmap.getWidth( ) : ( bitmap.getWidth( ) / pixel ) * pixel, ( bitmap.getHeight( ) % pixel == 0 ? bitmap.getHeight( ) : ( bitmap.getHeight( ) / pixel ) * pixel ), Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( mapBitmap );
        canvas.drawColor( backgroundColor );
        int textIndex = 0;
        for ( int i = 0; i < height; i = i + pixel )
        {
            for ( int j = 0; j < width; j = j + pixel )
            {
                int[] pixels = getPixels( bitmap, j, i, pixel, pixel );
                Paint paint = new Paint( );
                paint.setAntiAlias( true );
                paint.setColor( getAverage( pixels ) );
                paint.setTextSize( pixel );
                Paint.FontMetrics fontMetrics = paint.getFontMetrics( );
                float textTopBase;
                // ascent is negative, so the baseline falls at i + pixel - textTopBase. With pixel
                // 20 and ascent -18.5, the top row gets 1.5 and a baseline of 18.5, and later rows
                // get 3 and a baseline of i + 17.
                if ( i == 0 ) textTopBase = pixel + fontMetrics.ascent;
                else textTopBase = ( pixel + fontMetrics.ascent ) * 2;
                canvas.drawText( String.valueOf( text.charAt( textIndex++ ) ), j, i + pixel - textTopBase, paint );
                // Characters of text repeat cyclically across blocks. An empty string throws
                // on the first charAt.
                if ( textIndex == text.length( ) )
                {
                    textIndex = 0;
                }
            }
        }
        return mapBitmap;
    }

    public static Bitmap getBlockBitmap( Bitmap bitmap, int pixel )
    {
        if ( bitmap == null )
        {
            throw new IllegalArgumentException( "Bitmap cannot be null." );
        }

        int width = bitmap.getWidth( );
        int height = bitmap.getHeight( );
        // Uses the same rounded-down size as getTextBitmap.
        Bitmap mapBitmap = Bitmap.createBitmap( bitmap.getWidth( ) % pixel == 0 ? bitmap.getWidth( ) : ( bitmap.getWidth( ) / pixel ) * pixel, ( bitmap.getHeight( ) % pixel == 0 ? bitmap.getHeight( ) : ( bitmap.getHeight( ) / pixel ) * pixel ), Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( mapBitmap );
        canvas.drawColor( 0x00000FFF );

        for ( int i = 0; i < height; i = i + pixel )
        {
            for ( int j = 0; j < width; j = j + pixel )
            {
                int[] pixels = getPixels( bitmap, j, i, pixel, pixel );

                Paint paint = new Paint( );
                paint.setAntiAlias( true );
                paint.setColor( getAverage( pixels ) );
                paint.setStyle( Paint.Style.FILL );
                canvas.drawRect( j, i, j + pixel, i + pixel, paint );
            }
        }
        return mapBitmap;
    }

    /**
     * Reads the block row by row and skips columns or rows past the bitmap edge. index only
     * advances for pixels actually read, so trailing array entries stay 0 and count as black in
     * getAverage's divisor.
     */
    private static int[] getPixels( Bitmap bitmap, int x, int y, int width, int height )
    {
        int[] pixels = new int[width * height];
        int index = 0;
        for ( int j = y; j < height + y; ++j )
        {
            if ( j >= bitmap.getHeight( ) ) break;
            for ( int i = x; i < width + x; ++i )
            {
                if ( i >= bitmap.getWidth( ) ) break;
                pixels[index++] = bitmap.getPixel( i, j );
            }
        }
        return pixels;
    }

    /**
     * Averages red, green and blue separately, ignores alpha and returns an opaque colour. For
     * example, 0xFF102030 and 0xFF304050 give r = (16+48)/2 = 32, g = 48 and b = 64.
     */
    private static int getAverage( int[] pixels )
    {
        int r = 0;
        int g = 0;
        int b = 0;
        for ( int i = 0; i < pixels.length; ++i )
        {
            int col = pixels[i];
            r += ( col & 0x00FF0000 ) >> 16;
            g += ( col & 0x0000FF00 ) >> 8;
            b += col & 0x000000FF;
        }
        float length = pixels.length;
        return Color.argb( 255, Math.round( r / length ), Math.round( g / length ), Math.round( b / length ) );
    }
}
