/*
 * Decrypts an AES-CBC file with PKCS7 padding into memory, using a key and IV supplied in Base64
 * to the constructor. decryptFile streams the whole file through a CipherInputStream in 1024-byte
 * reads and returns the plaintext bytes, or null if any exception occurs, such as a missing file,
 * a wrong key or bad padding. A new Cipher is created on every call, so one instance can decrypt
 * several files with the same key and IV.
 */
package com.lorriza.android.ui.library;

import android.util.Base64;

import com.lorriza.android.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PackageDecryption {
    private static final String TAG = "Decrypt";
    private static final int BUFFER_SIZE = 1024;
    /**
     * Per instance, so each instance uses the key and IV it was constructed with.
     */
    private byte[] symmetricKeyBytes;
    private byte[] ivBytes;

    public PackageDecryption(String iv, String symmetricKey) {
        Log.d(TAG, "IV: " + iv);
        // Base64.DEFAULT accepts line breaks in the input. Malformed Base64 makes the constructor
        // throw IllegalArgumentException.
        symmetricKeyBytes = Base64.decode(symmetricKey.getBytes(StandardCharsets.UTF_8),Base64.DEFAULT);
        ivBytes = Base64.decode(iv.getBytes(StandardCharsets.UTF_8),Base64.DEFAULT);
    }

    public byte[] decryptFile(String path) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The key length selects the AES variant (16, 24 or 32 bytes), and CBC requires a
            // 16-byte IV. Any other length makes init throw, which the outer catch turns into a
            // null result.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(symmetricKeyBytes, 0, symmetricKeyBytes.length, "AES/CBC/PKCS7Padding"), new IvParameterSpec(ivBytes));

            FileInputStream fileInputStream = null;
            CipherInputStream cipherInputStream = null;
            ByteArrayOutputStream outputStream = null;

            try {
                fileInputStream = new FileInputStream(path);
                cipherInputStream = new CipherInputStream(fileInputStream, cipher);

                outputStream = new ByteArrayOutputStream();

                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                // read returns -1 at the end of the stream, which also completes the final block
                // and removes the padding. A zero-length read writes nothing and the loop
                // continues.
                while ((len = cipherInputStream.read(buffer)) >= 0) {
                    outputStream.write(buffer, 0, len);
                }
            } finally {
                // Streams are closed even when reading fails. Closing a ByteArrayOutputStream has
                // no effect, so its bytes are still readable afterwards.
                if (cipherInputStream != null) {
                    cipherInputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            return outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
