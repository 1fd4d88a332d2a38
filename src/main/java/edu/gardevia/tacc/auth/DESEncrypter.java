package edu.gardevia.tacc.auth;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.log4j.Logger;

/**
 * DES encryption of text with a key given as a string; the first eight bytes of the key's UTF-8
 * form make the DES key, and the cipher text comes back Base64 encoded.
 */
public class DESEncrypter
{
	private static final Logger logger = Logger.getLogger(DESEncrypter.class);
	private Cipher ecipher;

	/**
	 * A key shorter than eight UTF-8 bytes makes DESKeySpec throw. The error is only logged,
	 * ecipher stays null, and every later encrypt call then returns null.
	 */
	public DESEncrypter(String key)
	{
		try
		{
			DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
			ecipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			ecipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
		}
		catch (Exception e)
		{
			logger.error("Error setting up DES cipher", e);
		}
	}

	/**
	 * Returns null when the text cannot be encrypted.
	 */
	public String encrypt(String plaintext)
	{
		try
		{
			return Base64.getEncoder().encodeToString(ecipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8)));
		}
		catch (Exception e)
		{
			logger.error("Error encrypting", e);
			return null;
		}
	}
}
