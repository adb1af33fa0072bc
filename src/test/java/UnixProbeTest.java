import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cs.core.probe.conf.ProbeConfig;
import com.cs.core.web.wizard.WizardAction;
import com.cs.core.web.wizard.api.ValidatorStatusEnum;
import com.cs.core.web.wizard.data.WizardActionResult;
import com.cs.core.web.wizard.data.WizardData;
import com.cs.core.web.wizard.data.WizardRepetitiveStepData;
import com.cs.web.probe.admin.ProbeValidator;
import com.cs.web.probe.admin.unix.WizardUnixHostData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UnixProbeTest
{
	/**
	 * Fresh temporary root per test; every folder and saved configuration lives under it.
	 */
	private Path base;

	@Before
	public void setUp() throws IOException
	{
		base = Files.createTempDirectory("unixprobe");
		// Readable and traversable by others, so the SSH user can reach the folders inside.
		Files.setPosixFilePermissions(base, PosixFilePermissions.fromString("rwxr-xr-x"));
		System.setProperty("CustomerName", "Acme");
		System.setProperty("ProbeConfigFolder", folder("probeconfig", "rwxr-xr-x"));
	}

	@After
	public void tearDown() throws IOException
	{
		// Reverse order puts children before their parents, so each folder is empty when deleted.
		Files.walk(base).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
	}

	@Test
	public void validateHosts() throws Exception
	{
		WizardUnixHostData good = host("127.0.0.1", "Linux", "probepass");
		WizardUnixHostData bad = host("localhost", "Linux", "wrong");
		WizardData data = wizard(folder("probe", "rwxrwxrwx"), "false", good, bad);
		run(new UnixHostValidatorAction(data), data);
		assertEquals(ValidatorStatusEnum.Succeeded, good.getStatus());
		assertEquals(ValidatorStatusEnum.Failed, bad.getStatus());
		assertEquals("Unable to connect to the host.", bad.getMessage());
	}

	@Test
	public void deployProbe() throws Exception
	{
		String installDir = folder("probe", "rwxrwxrwx");
		WizardData data = wizard(installDir, "false", host("127.0.0.1", "Linux", "probepass"));
		// The host check runs first because deployment without it reports "Host information not
		// found.", as deploymentFailures shows.
		run(new UnixHostValidatorAction(data), data);
		assertEquals(ValidatorStatusEnum.Succeeded, run(new UnixProbeDeploymentAction(data), data).getStatus());
		assertEquals("Acme_127.0.0.1", load(installDir + "/probe.properties").getProperty("ProbeName"));
	}

	@Test
	public void saveProbeConfig() throws Exception
	{
		String fileName = save("/opt/probe", "probepass");
		Properties config = load(fileName);
		assertEquals("Acme", config.getProperty("SiteName"));
		assertEquals("/opt/probe", config.getProperty("InstallDir"));
		assertEquals("127.0.0.1", config.getProperty("HostIP"));
		assertEquals("Linux", config.getProperty("OSType"));
		assertEquals("probeuser", config.getProperty("UserName"));
		// The saved file must not hold the password as plain text.
		assertFalse(Files.readString(Paths.get(fileName)).contains("probepass"));
	}

	@Test
	public void verifySavedProbe() throws Exception
	{
		WizardData data = new WizardData();
		data.setFieldValue("UserName", "probeuser");
		data.setFieldValue("Password", "probepass");
		data.setFieldValue("OSType", "Linux");
		data.setProbeConfig(new ProbeConfig(save(deployed(), "probepass")));
		assertEquals(ValidatorStatusEnum.Succeeded, run(new UnixConnectionVerifierAction(data), data).getStatus());
	}

	@Test
	public void cleanUpProbe() throws Exception
	{
		String installDir = deployed();
		StringBuilder error = new StringBuilder();
		assertTrue(error.toString(), new UnixCleanUp().b(new ProbeConfig(save(installDir, "probepass")), error));
		assertEquals(0, new File(installDir).list().length);
	}

	@Test
	public void hostValidatorActionRejectsHostLists() throws Exception
	{
		String installDir = folder("probe", "rwxrwxrwx");
		WizardUnixHostData host = host("127.0.0.1", "Linux", "probepass");
		// The same row object entered twice counts as a duplicate, and an empty host list is
		// refused before any validation.
		assertEquals("Duplicate hosts have been entered: 127.0.0.1", message(new UnixHostValidatorAction(wizard(installDir, "false", host, host))));
		assertEquals("Host information not found.", message(new UnixHostValidatorAction(wizard(installDir, "false"))));
		save(installDir, "probepass");
		// A saved configuration for the host alone makes it count as already deployed.
		assertEquals("Probe has already been deployed for the following hosts: 127.0.0.1", message(new UnixHostValidatorAction(wizard(installDir, "false", host))));
	}

	@Test
	public void hostCheckFailures() throws Exception
	{
		String readOnly = folder("readonly", "rwxr-xr-x");
		// With both an AIX mismatch and a folder not writable by the SSH user, only the OS message
		// appears, since the OS is checked first.
		assertEquals("Failed: Host OS type does not match the selected OS type.", check(readOnly, "false", host("127.0.0.1", "AIX", "probepass")));
		assertEquals("Failed: Directory " + readOnly + " does not have sufficient permissions.", check(readOnly, "false", host("127.0.0.1", "Linux", "probepass")));
		String missing = base.resolve("missing").toString();
		assertEquals("Failed: Directory " + missing + " does not exist.", check(missing, "false", host("127.0.0.1", "Linux", "probepass")));
		String deployed = deployed();
		assertEquals("Failed: Directory " + deployed + " is not empty.", check(deployed, "false", host("127.0.0.1", "Linux", "probepass")));
		String home = System.getProperty("user.home");
		// A home without .ssh has no known_hosts, so strict host key checking refuses the
		// connection; the real home is restored for later tests.
		System.setProperty("user.home", base.toString());
		try
		{
			assertEquals("Failed: Unable to connect to the host.", check(folder("probe", "rwxrwxrwx"), "false", host("127.0.0.1", "Linux", "probepass")));
		}
		finally
		{
			System.setProperty("user.home", home);
		}
	}

	@Test
	public void passwordlessAuthenticationUsesKey() throws Exception
	{
		// Upper-case TRUE still selects the key, so the wrong password does not matter. A
		// succeeded host has a null message.
		assertEquals("Succeeded: null", check(folder("probe", "rwxrwxrwx"), "TRUE", host("127.0.0.1", "Linux", "wrong")));
	}

	@Test
	public void deploymentFailures() throws Exception
	{
		assertEquals("Host information not found.", message(new UnixProbeDeploymentAction(wizard("/opt/probe", "false", host("127.0.0.1", "Linux", "probepass")))));
		String installDir = folder("probe", "rwxrwxrwx");
		WizardUnixHostData host = host("127.0.0.1", "Linux", "probepass");
		WizardData data = wizard(installDir, "false", host);
		run(new UnixHostValidatorAction(data), data);
		// Deleting the folder after a passed check makes the SFTP upload fail.
		Files.delete(Paths.get(installDir));
		ProbeValidator deployer = run(new UnixProbeDeploymentAction(data), data);
		assertEquals(ValidatorStatusEnum.Failed, host.getStatus());
		assertTrue(host.getMessage(), host.getMessage().contains(installDir));
		assertEquals(ValidatorStatusEnum.Failed, deployer.getStatus());
		assertEquals("Probe deployment failed.", deployer.getMessage());
		assertFalse(new SaveUnixProbeConfigStep(null, null, wizard(installDir, "false")).createProbeConfig(new StringBuilder()));
	}

	@Test
	public void cleanUpWithEmptyPasswordFails() throws Exception
	{
		StringBuilder error = new StringBuilder();
		assertFalse(new UnixCleanUp().b(new ProbeConfig(save(deployed(), "")), error));
		assertEquals("Probe details are empty.", error.toString());
	}

	/**
	 * Each name can be created once per test, because createDirectory throws if the folder exists.
	 */
	private String folder(String _name, String _permissions) throws IOException
	{
		Path folder = Files.createDirectory(base.resolve(_name));
		Files.setPosixFilePermissions(folder, PosixFilePermissions.fromString(_permissions));
		return folder.toString();
	}

	private String deployed() throws IOException
	{
		String installDir = folder("deployed", "rwxrwxrwx");
		Files.writeString(Paths.get(installDir, "probe.properties"), "ProbeName=Acme_127.0.0.1\n");
		return installDir;
	}

	private static WizardUnixHostData host(String _ip, String _osType, String _password)
	{
		return new WizardUnixHostData(_ip, _osType, "probeuser", _password);
	}

	private static WizardData wizard(String _installDir, String _passwordless, WizardUnixHostData... _hosts)
	{
		WizardData data = new WizardData();
		data.setFieldValue("InstallDir", _installDir);
		data.setFieldValue("PasswordlessAuthentication", _passwordless);
		data.addCustomData("hostList", new ArrayList<WizardRepetitiveStepData>(Arrays.asList(_hosts)));
		return data;
	}

	/**
	 * Asserts that the action accepted the data, then waits for its validator thread so that
	 * statuses are final.
	 */
	private static ProbeValidator run(WizardAction _action, WizardData _data) throws InterruptedException
	{
		WizardActionResult result = _action.process(Locale.ENGLISH);
		assertTrue(result.getMessage(), result.getStatus());
		ProbeValidator validator = (ProbeValidator) _data.getValidator();
		validator.join();
		return validator;
	}

	/**
	 * Asserts that the action refused the data outright and returns its reason.
	 */
	private static String message(WizardAction _action)
	{
		WizardActionResult result = _action.process(Locale.ENGLISH);
		assertFalse(result.getStatus());
		return result.getMessage();
	}

	private static String check(String _installDir, String _passwordless, WizardUnixHostData _host) throws InterruptedException
	{
		WizardData data = wizard(_installDir, _passwordless, _host);
		run(new UnixHostValidatorAction(data), data);
		return _host.getStatus() + ": " + _host.getMessage();
	}

	private static String save(String _installDir, String _password)
	{
		WizardData data = wizard(_installDir, "false", host("127.0.0.1", "Linux", _password));
		assertTrue(new SaveUnixProbeConfigStep(null, null, data).createProbeConfig(new StringBuilder()));
		return Paths.get(System.getProperty("ProbeConfigFolder"), "Unix_Acme_127.0.0.1_Linux.properties").toString();
	}

	private static Properties load(String _fileName)
	{
		return new ProbeConfig(_fileName).getProps();
	}
}
