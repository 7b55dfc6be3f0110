/*
 * encrypt turns text into UTF-8 bytes, fills them to a 16-byte multiple and encrypts them as they
 * stand. decrypt reverses this from a hex string. bytesToHex gives the hex form a caller sends,
 * and hexToBytes reads it back inside decrypt.
 */
package com.valvitec.rexuetuoluo.cmgame;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The event server's cipher (PHP mcrypt): AES-128 in CBC mode, the text zero-padded to the block.
 * The data travels as hex.
 */
public class MCrypt {

	private static final String iv = "fedcba9876543210";
	private static final String key = "0123456789abcdef";

	private final IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
	private final SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");

	public byte[] encrypt(String text) throws Exception {
		byte[] data = text.getBytes("UTF-8");
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
		// Length rounds up to the block: 42 bytes give (42+15)/16*16 = 48, 32 stay 32, and an
		// empty text gives an empty result.
		return cipher.doFinal(Arrays.copyOf(data, (data.length + 15) / 16 * 16));
	}

	public byte[] decrypt(String hex) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
		byte[] data = cipher.doFinal(hexToBytes(hex));
		int end = data.length;
		// Trailing zero bytes that belong to the text itself are stripped too, since nothing
		// separates them from the fill.
		while (end > 0 && data[end - 1] == 0) {
			end--;
		}
		return Arrays.copyOf(data, end);
	}

	public static String bytesToHex(byte[] data) {
		StringBuilder hex = new StringBuilder();
		for (byte b : data) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private static byte[] hexToBytes(String hex) {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			// An odd-length string loses its last digit, because only full pairs are read; a pair
			// that isn't hex throws NumberFormatException.
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}
}
