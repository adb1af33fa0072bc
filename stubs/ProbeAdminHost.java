// Stand-in of the probe admin web application: does the host's part, running the wizard's actions and steps and waiting on their validators.
import com.cs.core.probe.conf.ProbeConfig;
import com.cs.core.web.wizard.WizardAction;
import com.cs.core.web.wizard.data.WizardActionResult;
import com.cs.core.web.wizard.data.WizardData;
import com.cs.core.web.wizard.data.WizardRepetitiveStepData;
import com.cs.web.probe.admin.ProbeValidator;
import com.cs.web.probe.admin.unix.WizardUnixHostData;

import java.util.ArrayList;
import java.util.List;

public class ProbeAdminHost
{
	public static void main(String[] _args) throws InterruptedException
	{
		WizardData data = new WizardData();
		if ("deploy".equals(_args[0]))
		{
			data.setFieldValue("InstallDir", _args[1]);
			data.setFieldValue("PasswordlessAuthentication", _args[2]);
			List<WizardRepetitiveStepData> hosts = new ArrayList<WizardRepetitiveStepData>();
			for (int i = 3; i < _args.length; i++)
			{
				String[] host = _args[i].split(",", 4);
				hosts.add(new WizardUnixHostData(host[0], host[1], host[2], host[3]));
			}
			data.addCustomData("hostList", hosts);
			if (run(new UnixHostValidatorAction(data), data) && run(new UnixProbeDeploymentAction(data), data))
			{
				System.out.println("SaveUnixProbeConfigStep: " + new SaveUnixProbeConfigStep(null, null, data).createProbeConfig(new StringBuilder()));
			}
		}
		else if ("verify".equals(_args[0]))
		{
			data.setFieldValue("UserName", _args[2]);
			data.setFieldValue("Password", _args[3]);
			data.setFieldValue("OSType", _args[4]);
			data.setProbeConfig(new ProbeConfig(_args[1]));
			run(new UnixConnectionVerifierAction(data), data);
		}
		else if ("cleanup".equals(_args[0]))
		{
			StringBuilder error = new StringBuilder();
			System.out.println("UnixCleanUp: " + new UnixCleanUp().b(new ProbeConfig(_args[1]), error) + " " + error);
		}
	}

	private static boolean run(WizardAction _action, WizardData _data) throws InterruptedException
	{
		String name = _action.getClass().getSimpleName();
		WizardActionResult result = _action.process(_data.getLocale());
		if (!result.getStatus())
		{
			System.out.println(name + ": " + result.getMessage());
			return false;
		}
		ProbeValidator validator = (ProbeValidator) _data.getValidator();
		validator.join();
		List<?> hosts = _data.getCustomData("hostList", List.class);
		for (Object host : (hosts == null) ? List.of() : hosts)
		{
			WizardUnixHostData hostData = (WizardUnixHostData) host;
			System.out.println(hostData.getHostIP() + ": " + hostData.getStatus() + " " + hostData.getMessage());
		}
		System.out.println(name + ": " + validator.getStatus() + " " + validator.getMessage());
		return true;
	}
}
