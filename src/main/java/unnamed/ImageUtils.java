/*
 * Static Android bitmap helpers with no shared state: pixel transforms (rounded corners, uniform
 * alpha, scaling, Drawable rendering), a brightness filter for an ImageView, and loaders between
 * network, files and memory. The loaders report most failures by returning null, so callers must
 * check for it; downloadBitmap also throws IOException when connecting fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageUtils {
    /**
     * 将图片转化为圆角
     * @param bitmap 原Bitmap图片
     * @param cornerRadius 图片圆角的弧度(单位:像素(px))
     * @return 带有圆角的图片(圆角效果)
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float cornerRadius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // ARGB_8888 keeps an alpha channel, so the area outside the rounded shape can stay
        // transparent.
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); //创建一个相同大小的图片
        Canvas canvas = new Canvas(output); //创建画布  
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        
        RectF rectF = new RectF(rect);
        paint.setColor(0xFF424242);
        // Only this mask's alpha matters: SRC_IN below keeps bitmap pixels where the shape is
        // opaque, so the grey color never shows and the corners stay transparent.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); //alpha混合模式
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
    
    /***
     * 设置bitmap的alpha值  
     * @param bitmap 
     * @param alphaV 范围:[0~100]
     * @return
     */
    public static Bitmap setBitmapAlpha(Bitmap bitmap, int alphaV)
    {
    	int pixels[] = new int[bitmap.getWidth()*bitmap.getHeight()];
    	bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    	// Maps the 0 to 100 range to 0 to 255 by integer division, e.g. alphaV 50 gives 12750/100
    	// = 127.
    	int alpha = alphaV*255/100;
    	
    	for(int i=0;i<pixels.length;i++)
    	{
    		// Keeps each pixel's RGB bits and replaces its alpha byte, so existing transparency is
    		// overwritten, not scaled.
    		int _a = (alpha << 24) | (0xffffff & pixels[i]);
    		pixels[i] = _a;
    	}
    	Bitmap dest = Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    	return dest;
    }
    
    /**
     * 缩放bitmap
     * @param sourceBitmap 原始图片
     * @param width 缩放的宽度
     * @param height 缩放的高度
     * @return 缩放后的图片
     */
    public static Bitmap scaleBitmap(Bitmap sourceBitmap, int width, int height){
        int oWidth = sourceBitmap.getWidth();
        int oHeight = sourceBitmap.getHeight();
        Matrix matrix = new Matrix();
        // The float cast avoids integer division: 200x100 scaled to 100x100 gives scaleX 0.5 and
        // scaleY 1.0, while int division would give 0 for X.
        float scaleX =  ((float)width / oWidth);
        float scaleY =((float)height / oHeight);
        matrix.postScale(scaleX, scaleY);
        Bitmap resizedBitmap = Bitmap.createBitmap(
        		sourceBitmap, 0, 0, oWidth, oHeight, matrix, true);
        return resizedBitmap;
    }
    
    /**
     * drawable转化成bitmap   
     * 
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        // Needs a drawable with a positive intrinsic size; one without a size reports -1, which
        // createBitmap rejects.
        int width = drawable.getIntrinsicWidth(); //取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        // Translucent drawables need ARGB_8888 for alpha; opaque ones use RGB_565, at 2 bytes per
        // pixel instead of 4.
        Bitmap.Config config =
        		(drawable.getOpacity() != PixelFormat.OPAQUE) ?
        				Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;//取drawable的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config); //建立对应bitmap
        Canvas canvas = new Canvas(bitmap); //建立对应bitmap的画布  
        // Changes the bounds on the passed drawable itself, so it draws exactly over the new
        // bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas); //把drawable内容画到画布中  
        return bitmap;
    }
    
    /*****
     * 从指定的url获取bitmap
     * @param pathUrl
     * @return
     */
    public static Bitmap readBitmapFromUrl(String pathUrl)
    {
    	Bitmap bitmap = null;
    	HttpURLConnection con = null;
    	try
    	{
    		URL url = new URL(pathUrl); // 实例化url
    		con = (HttpURLConnection) url.openConnection(); // 打开链接
    		InputStream is = con.getInputStream(); // 获取网络上图片的二进制流
    		int len = con.getContentLength(); // 图片大小
    		// 长度未知时返回null
    		if (len != -1)
    		{
    			byte[] data = new byte[len];
    			byte[] temp = new byte[512];
    			int readLen = 0;
    			int destPos = 0;
    			// Copies each chunk of up to 512 bytes into data at offset destPos until the
    			// stream ends.
    			while ((readLen = is.read(temp)) > 0)
    			{
    				System.arraycopy(temp, 0, data, destPos, readLen);
    				destPos += readLen;
    			}
    			// decodeByteArray returns null for bytes that are not a decodable image.
    			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
    		}
    	}
    	catch (MalformedURLException e)
    	{
    		e.printStackTrace();
    	}
    	catch (IOException e)
    	{
    		e.printStackTrace();
    	}
    	finally
    	{
    		// Closes the stream with the connection, on success and on failure.
    		if (con != null)
    			con.disconnect();
    	}
    	return bitmap;
    }
    
    /**
     * 以PNG格式保存bitmap
     * @param path 指定的绝对路径
     */
    public static void saveBitmap(Bitmap b,String path)  
    {  
       if (b == null)
           return;
       File f = new File(path); 
       
       try  
       {  
           // An existing file is fine here, since FileOutputStream below truncates and overwrites
           // it.
           if(!f.createNewFile())  
               System.out.println("File already exists");
       }  
       catch(IOException ioEx)  
       {  
           System.out.println(ioEx);  
       }       
       
       FileOutputStream fout = null;  
       try  
       {  
           fout = new FileOutputStream(f);  
       }  
       catch(FileNotFoundException e)  
       {  
           e.printStackTrace();  
           return;
       }  
       // PNG is lossless, so the quality 100 has no effect; flush and close errors below are only
       // printed.
       b.compress(Bitmap.CompressFormat.PNG, 100, fout);  
       try  
       {  
           fout.flush();  
       }  
       catch(IOException e)  
       {  
           e.printStackTrace();  
       }  
       try  
       {  
            fout.close();  
       }  
       catch(IOException e)  
       {  
           e.printStackTrace();  
       }  
      
    }
    
    //调亮度  
    public static void changeLight(View imageView, int brightness)
    {

        Log.d("ImageUtils", "changeLight");
        
        // Views other than ImageView get only the log line.
        if(imageView instanceof ImageView)
        {
        	ColorMatrix matrix = new ColorMatrix();

        	// 4x5 color matrix: the fifth column adds brightness to red, green and blue while
        	// alpha passes through, e.g. brightness 40 turns red 100 into 140; negative values
        	// darken.
        	matrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0,  
        			brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0});

        	((ImageView) imageView).setColorFilter(new ColorMatrixColorFilter(matrix));
    	}	
    }

    //下载图片
    public static Bitmap downloadBitmap(String urlStr) throws IOException
    {
    	java.net.URL url = new java.net.URL(urlStr);
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection(); // 打开连接
        urlConn.setRequestMethod("GET");
        // The 5000 ms limit covers only connecting; failures up to connect propagate as
        // IOException.
        urlConn.setConnectTimeout(5000);
        urlConn.connect();
        
        Bitmap bitmap = null;
		try
		{
			InputStream is = urlConn.getInputStream();
			// From here any failure in reading or decoding yields null instead of an exception,
			// and the connection is disconnected either way.
			byte[] buff = DeviceUtils.readAllBytes(is);
			bitmap = BitmapFactory.decodeByteArray(buff, 0, buff.length);
			is.close();
		}
		catch (Exception e)
		{
			bitmap = null;
		}
		finally
		{
			urlConn.disconnect();
		}
		return bitmap;
    }
    
    /**
     * 获取本地图片    
     */
    public static Bitmap getLocalImage(String imgPath)
    {
    	if(imgPath==null)
    	{
    		return null;
    	}
    	Log.d("ImageUtils", "getLocalImage::path = "+imgPath);
    	Bitmap bitmap = null;
        // decodeFile returns null for a missing or undecodable file, so null covers both a null
        // path and a bad file.
        bitmap = BitmapFactory.decodeFile(imgPath);
        return bitmap;
    }

}
