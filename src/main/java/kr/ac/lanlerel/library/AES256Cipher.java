/*
 * Encrypts and decrypts UTF-8 strings with AES/CBC/PKCS5Padding, passing the ciphertext as
 * standard Base64 text. Both public methods get a new Cipher from cipher, where the key's UTF-8
 * bytes are the AES key and their first 16 bytes are the IV.
 */
package kr.ac.lanlerel.library;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// AES-256 CBC (IV: 키의 앞 16바이트), Base64 문자열
public class AES256Cipher {

	private static Cipher cipher(int mode, String key) throws UnsupportedEncodingException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
		// A 32-byte key gives AES-256. init rejects lengths other than 16, 24 or 32, and a key
		// under 16 bytes already throws while the IV is built.
		byte[] keyBytes = key.getBytes("UTF-8");
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes, 0, 16));
		return c;
	}

	public static String AES_Encode(String str, String key) throws UnsupportedEncodingException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		// Example: "20261234" is 8 bytes, which pad to one 16-byte block and come out as 24 Base64
		// characters.
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(str.getBytes("UTF-8")));
	}

	public static String AES_Decode(String str, String key) throws UnsupportedEncodingException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(str)), "UTF-8");
	}
}
