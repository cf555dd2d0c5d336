package com.my;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class TxtImgUtils
{
    /**
     * Draws one character per pixel-sized block, coloured with that block's average colour.
     */
    public static Bitmap getTextBitmap( Bitmap bitmap, int backgroundColor, String text, int pixel )
    {
        if ( bitmap == null )
        {
            throw new IllegalArgumentException( "Bitmap cannot be null." );
        }

        int mWidth = bitmap.getWidth( );
        int mHeight = bitmap.getHeight( );
        // Output size is each side rounded down to a multiple of pixel, e.g. a 105x64 source with
        // pixel 10 gives 100x60. A pixel of zero throws ArithmeticException here.
        Bitmap mapBitmap = Bitmap.createBitmap( bitmap.getWidth( ) % pixel == 0 ? bitmap.getWidth( ) : ( bitmap.getWidth( ) / pixel ) * pixel, ( bitmap.getHeight( ) % pixel == 0 ? bitmap.getHeight( ) : ( bitmap.getHeight( ) / pixel ) * pixel ), Bitmap.Config.ARGB_8888 );
        Canvas mCanvas = new Canvas( mapBitmap );
        mCanvas.drawColor( backgroundColor );
        int textIndex = 0;
        // Loops cover the full source, so an edge block that was cut from the output is still
        // visited and drawn, partly or wholly off the canvas.
        for ( int i = 0; i < mHeight; i = i + pixel )
        {
            for ( int j = 0; j < mWidth; j = j + pixel )
            {
                int[] mPixelsArr = getPixels( bitmap, j, i, pixel, pixel );
                Paint mPaint = new Paint( );
                mPaint.setAntiAlias( true );
                mPaint.setColor( getAverage( mPixelsArr ) );
                mPaint.setTextSize( pixel );
                Paint.FontMetrics mFontMetrics = mPaint.getFontMetrics( );
                float textTopBase;
                if ( i == 0 ) textTopBase = pixel + mFontMetrics.ascent;
                else textTopBase = ( pixel + mFontMetrics.ascent ) * 2;
                mCanvas.drawText( String.valueOf( text.charAt( textIndex++ ) ), j, i + pixel - textTopBase, mPaint );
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

    /**
     * Replaces each pixel-sized block with a square of its average colour.
     */
    public static Bitmap getBlockBitmap( Bitmap bitmap, int pixel )
    {
        if ( bitmap == null )
        {
            throw new IllegalArgumentException( "Bitmap cannot be null." );
        }

        int mWidth = bitmap.getWidth( );
        int mHeight = bitmap.getHeight( );
        Bitmap mapBitmap = Bitmap.createBitmap( bitmap.getWidth( ) % pixel == 0 ? bitmap.getWidth( ) : ( bitmap.getWidth( ) / pixel ) * pixel, ( bitmap.getHeight( ) % pixel == 0 ? bitmap.getHeight( ) : ( bitmap.getHeight( ) / pixel ) * pixel ), Bitmap.Config.ARGB_8888 );
        Canvas mCanvas = new Canvas( mapBitmap );
        mCanvas.drawColor( 0x00000FFF );

        for ( int i = 0; i < mHeight; i = i + pixel )
        {
            for ( int j = 0; j < mWidth; j = j + pixel )
            {
                int[] mPixelsArr = getPixels( bitmap, j, i, pixel, pixel );

                Paint mPaint = new Paint( );
                mPaint.setAntiAlias( true );
                mPaint.setColor( getAverage( mPixelsArr ) );
                mPaint.setStyle( Paint.Style.FILL );
                mCanvas.drawRect( j, i, j + pixel, i + pixel, mPaint );
            }
        }
        return mapBitmap;
    }

    private static int[] getPixels( Bitmap bitmap, int x, int y, int width, int height )
    {
        int[] pixels = new int[width * height];
        int index1 = 0;
        // Rows and columns past the source edge are skipped, so for edge blocks the tail of the
        // array keeps its zero fill.
        for ( int j = y; j < height + y; ++j )
        {
            if ( j >= bitmap.getHeight( ) ) break;
            for ( int i = x; i < width + x; ++i )
            {
                if ( i >= bitmap.getWidth( ) ) break;
                int color = bitmap.getPixel( i, j );
                pixels[index1++] = color;
            }
        }
        return pixels;
    }

    /**
     * Averages each RGB channel over the array and ignores source alpha, so the result is always
     * opaque. For example, pixels 0xFF0000 and 0x0000FF average to r=128, g=0, b=128.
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
        float length = (float) pixels.length;
        return Color.argb( 255, Math.round( (float) r / length ), Math.round( (float) g / length ), Math.round( (float) b / length ) );
    }
}
