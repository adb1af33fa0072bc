/*
 * Checks, fills and empties an install directory on a Unix host over SSH, using JSch. Each public
 * method opens its own session through connect and runs shell commands through run or uses an SFTP
 * channel. It disconnects in finally, so no session is shared between calls. Failures do not
 * throw: fail appends the reason to the caller's StringBuilder and false is returned.
 */
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Unix host operations over SSH: host check, probe deployment and clean up.
 * 
 */
public class Aaaa_dz
{
	/**
	 * Milliseconds allowed for the session connect and for each channel connect.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * Host check, stopping at the first failure in this order: uname -s must equal _osType
	 * ignoring case, then _installDir must be listable, then empty unless _isDeployed, then
	 * writable. So a wrong OS type is reported even for a directory that would also fail. Both
	 * overloads take eight mostly String arguments in different orders.
	 */
	public static boolean a(String _ip, String _username, String _password, String _installDir, String _osType, String _passwordlessAuthentication, StringBuilder _error, boolean _isDeployed)
	{
		Session session;
		// A failed connect returns above, before this try, so the finally below only ever sees a
		// connected session.
		try
		{
			session = connect(_ip, _username, _password, _passwordlessAuthentication);
		}
		catch (JSchException e)
		{
			Aaaa_bp.error(Aaaa_bu.eu, "Aaaa_dz: unable to connect to host [%s]: %s", new Object[] { _ip, e.getMessage() });
			return fail(_error, "Unable to connect");
		}
		try
		{
			String os = run(session, "uname -s");
			if (Aaaa_fl.isEmpty(os))
			{
				return fail(_error, "Unable to get target host OS Type");
			}
			if (!os.equalsIgnoreCase(_osType))
			{
				return fail(_error, "Incorrect OS Type found");
			}
			// ls -A also lists dotfiles but not . and .., so a folder holding only dotfiles counts
			// as not empty. A missing folder makes ls exit non-zero, which run turns into null.
			String list = run(session, "ls -A " + quote(_installDir));
			if (list == null)
			{
				return fail(_error, "Listing failed");
			}
			if (!_isDeployed && !list.isEmpty())
			{
				return fail(_error, "Directory is not empty");
			}
			if (run(session, "test -w " + quote(_installDir)) == null)
			{
				return fail(_error, "Permissions issue");
			}
			return true;
		}
		catch (Exception e)
		{
			return fail(_error, String.valueOf(e.getMessage()));
		}
		finally
		{
			session.disconnect();
		}
	}

	public static boolean a(String _ip, String _osType, String _username, String _password, String _installDir, String _probeName, String _passwordlessAuthentication, StringBuilder _error)
	{
		Session session = null;
		try
		{
			session = connect(_ip, _username, _password, _passwordlessAuthentication);
			ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
			sftp.connect(TIMEOUT);
			String content = "ProbeName=" + _probeName + "\nOSType=" + _osType + "\n";
			sftp.put(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), _installDir + "/probe.properties");
			return true;
		}
		catch (Exception e)
		{
			return fail(_error, "Unable to deploy probe into " + _installDir + ": " + e.getMessage());
		}
		finally
		{
			if (session != null)
			{
				session.disconnect();
			}
		}
	}

	/**
	 * -mindepth 1 keeps the folder itself and deletes only what is inside it, and -delete removes
	 * entries depth first. Any non-zero exit from find gives false.
	 */
	public static boolean b(String _ip, String _username, String _password, String _installDir, String _passwordlessAuthentication, StringBuilder _error)
	{
		Session session = null;
		try
		{
			session = connect(_ip, _username, _password, _passwordlessAuthentication);
			if (run(session, "find " + quote(_installDir) + " -mindepth 1 -delete") == null)
			{
				return fail(_error, "Unable to remove the probe from " + _installDir);
			}
			return true;
		}
		catch (Exception e)
		{
			return fail(_error, "Unable to clean up " + _installDir + ": " + e.getMessage());
		}
		finally
		{
			if (session != null)
			{
				session.disconnect();
			}
		}
	}

	/**
	 * A true value in any letter case adds ~/.ssh/id_rsa, but the password is still set. user.home
	 * is read on each call. StrictHostKeyChecking yes makes connect throw for a host that is
	 * missing from known_hosts or whose key has changed.
	 */
	private static Session connect(String _ip, String _username, String _password, String _passwordlessAuthentication) throws JSchException
	{
		JSch jsch = new JSch();
		if ("true".equalsIgnoreCase(_passwordlessAuthentication))
		{
			jsch.addIdentity(Aaaa_e.getPath(new String[] { System.getProperty("user.home"), ".ssh", "id_rsa" }));
		}
		Session session = jsch.getSession(_username, _ip, 22);
		session.setPassword(_password);
		jsch.setKnownHosts(Aaaa_e.getPath(new String[] { System.getProperty("user.home"), ".ssh", "known_hosts" }));
		session.setConfig("StrictHostKeyChecking", "yes");
		session.connect(TIMEOUT);
		return session;
	}

	private static String run(Session _session, String _command) throws Exception
	{
		ChannelExec channel = (ChannelExec) _session.openChannel("exec");
		channel.setCommand(_command);
		// The stream is taken before connect so that early output is not lost; standard error is
		// never read.
		InputStream in = channel.getInputStream();
		channel.connect(TIMEOUT);
		String output = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
		// The exit status is set only once the channel closes, so after EOF this polls every 10
		// ms.
		while (!channel.isClosed())
		{
			Thread.sleep(10);
		}
		channel.disconnect();
		// A non-zero exit gives null, while success with no output gives an empty string.
		return channel.getExitStatus() == 0 ? output : null;
	}

	private static String quote(String _text)
	{
		// Ends the quoting around each embedded quote for the remote shell: /opt/it's becomes
		// '/opt/it'\''s'.
		return "'" + _text.replace("'", "'\\''") + "'";
	}

	private static boolean fail(StringBuilder _error, String _phrase)
	{
		// Appends, so earlier text in _error stays in front of the new reason.
		_error.append(_phrase);
		return false;
	}
}
