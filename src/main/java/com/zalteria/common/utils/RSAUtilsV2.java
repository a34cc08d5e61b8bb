package com.zalteria.common.utils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts what the app sends about a payment with the server's RSA public key (1024 bits,
 * PKCS#1 padding, in blocks of 117 bytes), as Base64. The server holds the private key.
 */
public class RSAUtilsV2 {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDqelBCBXPqzTbFpPUEdSepDaCkwaGDOqD7c7DPdhKXpGjahHp/gQwbvqnRr7mFPeRzOFFfa5rpMIS999n33iqL7dYKe7k+PEhJOTZF5Zpc7I+6e0HFkGTvDe3gMJnIeKTXW2RRpjN0KBvOZBsV9uBxR1RFHzRW2xtzpFVR3lRGYwIDAQAB";
    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static String encryptByPublicKey(String data) throws Exception {
        byte[] keyBytes = android.util.Base64.decode(PUBLIC_KEY, android.util.Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] input = data.getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += MAX_ENCRYPT_BLOCK) {
            out.write(cipher.doFinal(input, offset, Math.min(MAX_ENCRYPT_BLOCK, input.length - offset)));
        }
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }
}
