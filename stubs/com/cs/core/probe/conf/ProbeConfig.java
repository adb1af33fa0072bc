// Stand-in of the probe admin web application: a saved probe configuration file.
package com.cs.core.probe.conf;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ProbeConfig
{
	private final String fileName;

	public ProbeConfig(String _fileName)
	{
		fileName = _fileName;
	}

	public Properties getProps()
	{
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(fileName))
		{
			props.load(in);
			return props;
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
