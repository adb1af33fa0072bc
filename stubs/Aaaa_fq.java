// Stand-in of the probe admin web application: encrypts and decrypts passwords with AES, as Base64 text.
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Aaaa_fq
{
	private static final SecretKeySpec KEY = new SecretKeySpec("ProbeAdminHostK1".getBytes(StandardCharsets.UTF_8), "AES");

	public static String av(String _text) throws IOException
	{
		return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, _text.getBytes(StandardCharsets.UTF_8)));
	}

	public static String aw(String _text) throws IOException
	{
		try
		{
			return new String(crypt(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(_text)), StandardCharsets.UTF_8);
		}
		catch (IllegalArgumentException e)
		{
			throw new IOException(e);
		}
	}

	private static byte[] crypt(int _mode, byte[] _data) throws IOException
	{
		try
		{
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(_mode, KEY);
			return cipher.doFinal(_data);
		}
		catch (Exception e)
		{
			throw new IOException(e);
		}
	}
}
