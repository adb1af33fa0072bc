// Stand-in of the probe admin web application: text and file helpers.
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Aaaa_fl
{
	public static boolean isEmpty(String _text)
	{
		return (_text == null) || _text.trim().isEmpty();
	}

	public static boolean h(String _fileName, String _text)
	{
		try
		{
			Files.write(Paths.get(_fileName), _text.getBytes(StandardCharsets.UTF_8));
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
