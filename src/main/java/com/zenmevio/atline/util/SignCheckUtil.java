/*
 * Computes a colon-separated uppercase hex digest of the app's first signing certificate with a
 * caller-named algorithm, returning an empty string when the stored privacy_first_show value is
 * blank or when any step throws. The two public strings hold fingerprints in that same format, and
 * byte2HexFormatted produces the final text.
 */
package com.zenmevio.atline.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.util.SpUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignCheckUtil {
    /**
     * Same colon-joined uppercase hex form the fingerprint method returns; 16 bytes, the length of
     * an MD5 digest, while the next string has 20, the length of a SHA1 digest.
     */
    public static String md5RealCer = "F2:00:D8:D9:8D:D6:2A:C2:B6:7E:43:C8:53:63:76:07";

    public static String sha1RealCer = "8B:89:DC:0A:38:F2:5F:95:DE:92:9F:14:13:21:A4:5D:C6:B9:5B:D9";

    private Context context;
    private String cer = null;
    private String type = "SHA1";
    private static final String TAG = "sign";
    /**
     * mMD5Str goes straight to MessageDigest.getInstance, so it selects the algorithm, e.g. "MD5"
     * or "SHA1". Because cs starts empty and every exception is caught, any failure returns ""
     * instead of throwing.
     */
    public static String getCertificateSHA1Fingerprint(Context context,String mMD5Str) {

        // This preference gates the whole lookup: blank means no package query and an empty
        // result.
        String certInfo = SpUtil.get("privacy_first_show","");


        if(StrUtil.isBlank(certInfo)){
            return "";
        }

        //获取包管理器
        PackageManager pm = context.getPackageManager();
        //获取当前要获取 SHA1 值的包名，也可以用其他的包名，但需要注意，
        //在用其他包名的前提是，此方法传递的参数 Context 应该是对应包的上下文。
        String packageName = context.getPackageName();
        PackageInfo packageInfo = null;
        String cs = "";
        try {
            Signature[] signature;
            //通过包管理器获得指定包名包含签名的包信息

            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
                //高于 P 即 Api 28
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                // Reached only on API 29 and above; API 28 and below read the older signatures
                // field.
                signature = info.signingInfo.getApkContentsSigners();
            }else {
                //低于 P
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                signature = packageInfo.signatures;
            }
            //返回的是一个数组
            byte[] certificate = signature[0].toByteArray();
            // Only the first signer is read above; an empty array throws there and falls into the
            // generic catch, giving an empty result.
            InputStream input = new ByteArrayInputStream(certificate);
            //证书工厂类
            CertificateFactory cf = null;
            cf = CertificateFactory.getInstance("X509");
            //X509 证书，X.509 是一种非常通用的证书格式
            X509Certificate c = null;
            c = (X509Certificate) cf.generateCertificate(input);
            //摘要算法的类，这里的参数可以是 MD5，SHA1
            MessageDigest md = null;
            md = MessageDigest.getInstance(mMD5Str);

            //获得证书摘要
            byte[] publicKey = md.digest(c.getEncoded());
            //字节到十六进制的格式转换
            cs = byte2HexFormatted(publicKey);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cs.trim();
    }
    /**
     * 将指定byte数组转换成16进制字符串
     * @param b
     * @return
     */
    private static String byte2HexFormatted(byte[] b) {
        // Turns each byte into two uppercase hex digits joined by colons. Integer.toHexString
        // sign-extends negative bytes, so (byte)0xF2 gives "fffffff2" and only the last two
        // characters are kept, while 0x0A gives "a", padded to "0a". Example: {0x0A, 0xF2} gives
        // "0A:F2".
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            String h = Integer.toHexString(b[i]);
            int l = h.length();
            if (l == 1) {
                h = "0" + h;
            }
            if (l > 2) {
                h = h.substring(l - 2, l);
            }
            sb.append(h.toUpperCase());
            // No separator follows the last byte; an empty array returns an empty string.
            if (i < (b.length - 1)) {
                sb.append(':');
            }
        }
        return sb.toString();
    }




}
