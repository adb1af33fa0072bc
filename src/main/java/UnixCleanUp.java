/*
 * Cleans up a Unix probe on its target host using a saved ProbeConfig. The install dir,
 * passwordless flag, IP, user and OS type come from the probe's properties, and the stored
 * Password is turned back through Aaaa_fq.aw. These are passed to Aaaa_dz.b, whose result is
 * returned.
 */
import com.cs.core.probe.conf.ProbeConfig;

import java.io.IOException;
import java.util.Properties;

public class UnixCleanUp implements Aaaa_nn
{
	@Override
	public boolean b(ProbeConfig _config, StringBuilder _error)
	{
		Aaaa_bp.info(Aaaa_bu.eu, "UnixCleanUp: cleanUp - start cleanup", new Object[] {});

		Properties props = _config.getProps();

		if (props == null)
		{
			_error.append("Found empty properties file.");
			return false;
		}
		String installDir = props.getProperty("InstallDir");
		String passwordlessAuthentication = props.getProperty("PasswordlessAuthentication").trim();
		String ip = props.getProperty("HostIP");
		String username = props.getProperty("UserName");
		String password = "";
		try
		{
			// If this throws, password stays empty, so the completeness check below rejects the
			// probe with "Probe details are empty."
			password = Aaaa_fq.aw(props.getProperty("Password"));
		}
		catch (IOException e)
		{
			Aaaa_bp.error(Aaaa_bu.eu, "UnixCleanUp: cleanUp - error while decrypting password for host [%S].", new Object[] { ip });
		}
		String osType = props.getProperty("OSType");

		// OSType must be present here even though Aaaa_dz.b is not given it.
		if ((!Aaaa_fl.isEmpty(username)) && (!Aaaa_fl.isEmpty(password)) &&
				(!Aaaa_fl.isEmpty(installDir)) && (!Aaaa_fl.isEmpty(passwordlessAuthentication)) && (!Aaaa_fl.isEmpty(osType)))
		{

			if (Aaaa_dz.b(ip.trim(),username, password, installDir, passwordlessAuthentication, _error))
			{
				Aaaa_bp.info(Aaaa_bu.eu, "UnixCleanUp: cleanUp - end cleanup for host [%s]", new Object[] {ip});
				return true;
			}
			else
			{
				Aaaa_bp.error(Aaaa_bu.eu, "Error while doing clean up on target machine: [%s].", new Object[] {ip});
				return false;
			}

			
		}

		
			_error.append("Probe details are empty.");
			return false;
		
	}

}
