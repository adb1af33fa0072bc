import com.cs.core.i18n.AppMessages;
import com.cs.core.web.wizard.api.ValidatorStatusEnum;
import com.cs.core.web.wizard.data.WizardData;
import com.cs.core.web.wizard.data.WizardRepetitiveStepData;
import com.cs.web.probe.admin.ProbeValidator;
import com.cs.web.probe.admin.unix.WizardUnixHostData;

import java.util.List;
import java.util.Locale;

/**
 * Deploys the probe to each validated host, marking each host Succeeded or Failed with a message.
 */
public class UnixProbeDeployer extends ProbeValidator
{
	public UnixProbeDeployer(WizardData _wizardData, List<WizardRepetitiveStepData> _dataList, int _processingCount)
	{
		super(_wizardData, _dataList, _processingCount, "Unix", new String[] { "SiteName" });
	}

	@Override
	protected void process(WizardRepetitiveStepData _data) throws InterruptedException
	{
		if (!(_data instanceof WizardUnixHostData))
		{
			Aaaa_bp.error(Aaaa_bu.eu, "UnixProbeDeployer: process - argument _data is not instance of WizardUnixHostData.", new Object[] {});
			_data.setMessage("Invalid object found");
			_data.setStatus(ValidatorStatusEnum.Failed);
			return;
		}
		Locale locale = wizardData.getLocale();

		String installDir = getFieldValue("InstallDir").trim();
		String passwordlessAuthentication = getFieldValue("PasswordlessAuthentication").trim();
		String siteName = "";
		try
		{
			siteName = Aaaa_dh.cr().getProperty("CustomerName");
			if (siteName == null)
			{
				siteName = "";
			}
		}
		catch (Exception exp)
		{
			Aaaa_bp.trace(exp, "", new Object[] { "" });
		}
		
		WizardUnixHostData hostData = (WizardUnixHostData) _data;
		String ip = hostData.getHostIP().trim();
		String username = hostData.getUserName().trim();
		String password = hostData.getPassword().trim();
		String osType = hostData.getOSType().trim();
		String probeName = siteName + "_" + ip;

		StringBuilder error = new StringBuilder();
		// The argument order differs from the connection check's call: osType comes second here.
		if(!Aaaa_dz.a(ip,osType, username, password, installDir, probeName,passwordlessAuthentication, error))
		{
			Aaaa_bp.error(Aaaa_bu.eu, "UnixProbeDeployer: process - probe deployment failed for host [%s]. Error [%s]",new Object[] { ip, error.toString() });
			// A generic localized text fills an empty error, so a failed host always shows a
			// message.
			if (error.length() == 0)
			{
				error.append(AppMessages.get(locale, "UNXE_UNKNOWN_ERROR", new Object[] {}));
			}
			hostData.setMessage(error.toString());
			hostData.setStatus(ValidatorStatusEnum.Failed);
			message = AppMessages.get("UNXE_PROBE_DEPLOYMENT_FAILED", new Object[] {});
			// Once any host fails, the overall status is Failed. A later host succeeding does not
			// reset it here.
			status = ValidatorStatusEnum.Failed;
			return;
		}
		hostData.setStatus(ValidatorStatusEnum.Succeeded);
	}
}
