package voice.util;

import android.graphics.Bitmap;

import com.iflytek.msc.MSC;

import java.security.SecureRandom;
import java.util.Random;

public class BitmapUtils {

    
    public static boolean argbToGray(Bitmap bmpSrc, Bitmap bmpDst){
        return MSC.doARGB2Gray(bmpSrc, bmpDst);
    }

    
    /**
     * Only ARGB_8888 input is accepted. Returns null for other configs or when the native
     * conversion fails; the result is ALPHA_8 of the same size.
     */
    public static Bitmap convertToGray8(Bitmap bmpSrcArgb) {
        if(bmpSrcArgb.getConfig() == Bitmap.Config.ARGB_8888){
            Bitmap bmpGray = Bitmap.createBitmap(bmpSrcArgb.getWidth(), bmpSrcArgb.getHeight(), Bitmap.Config.ALPHA_8);
            if(  argbToGray( bmpSrcArgb, bmpGray) ){
                return bmpGray;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }  
    /**
     * Digits never repeat and '1' is absent, so at most nine digits exist to draw from; a longer
     * code is cut to nine. A digit of 1 or less still yields one digit.
     */
    public  static String generateRandomCode(int digit) {  
        StringBuffer authCode = new StringBuffer();  
        String str = "023456789";  
        
        Random r = new SecureRandom();  
        String code = str.charAt(r.nextInt(str.length())) + "";  
        authCode.append(code);  
        int i = 0;  
        while (i < Math.min(digit, str.length()) - 1) {  
            Boolean flag = false;  
            // pick a digit not used yet whose product with the previous one is not 10
            while (!flag) {  
                code = str.charAt(r.nextInt(str.length())) + "";  
                if (authCode.indexOf(code) < 0 && Integer.parseInt(authCode.charAt(authCode.length() - 1) + "") * Integer.parseInt(code) != 10) {  
                    flag = true;  
                } else if (authCode.indexOf(code) < 0 && authCode.length() == str.length() - 1) {
                    // the one digit left cannot follow the last (2 and 5): reversed, the code ends
                    // in its first digit, which is neither
                    authCode.reverse();
                }
            }  
            authCode.append(code);
            i ++;  
        }
        
        return authCode.toString();  
    }

    /**
     * Includes any row padding, since it uses row bytes rather than width.
     */
    public static int getByteCount(Bitmap src)
    {
        return (src.getRowBytes() * src.getHeight());
    }
}
