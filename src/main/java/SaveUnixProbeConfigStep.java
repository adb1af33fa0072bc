/*
 * Writes one properties file per entered Unix host into the probe config folder. The shared
 * install dir, passwordless flag and site name are read once. Each entry in the "hostList" custom
 * data then adds its IP, OS type, user name and the password as returned by Aaaa_fq.av.
 * isInsideFolder checks each file name before it is written. The first host whose name fails that
 * check or whose write fails ends the call with false, and files written for earlier hosts stay in
 * place.
 */
import com.cs.core.web.wizard.WizardPage;
import com.cs.core.web.wizard.api.ValidatorStatusEnum;
import com.cs.core.web.wizard.data.WizardData;
import com.cs.core.web.wizard.data.WizardRepetitiveStepData;
import com.cs.core.web.wizard.data.WizardStepDef;
import com.cs.web.probe.admin.GenericSaveProbeConfigStep;
import com.cs.web.probe.admin.unix.WizardUnixHostData;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Saves probe configuration on Probe admin server.
 * 
 */
public class SaveUnixProbeConfigStep extends GenericSaveProbeConfigStep
{
	private static final long serialVersionUID	= 1L;

	public SaveUnixProbeConfigStep(WizardPage _page, WizardStepDef _def, WizardData _data)
	{
		super(_page, _def, _data);
	}

	/**
	 * This method creates a properties file in the probe config folder for each host.
	 */
	@Override
	public boolean createProbeConfig(StringBuilder _error)
	{
		String installDir = wizardData.getFieldValue("InstallDir", null);
		String passwordlessAuthentication = wizardData.getFieldValue("PasswordlessAuthentication", null);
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
			Aaaa_bp.trace(exp, "Exception in getting site name for probe", new Object[] {});
		}
		List<WizardRepetitiveStepData> hostInfoList = (List) wizardData.getCustomData("hostList", Object.class);
		if ((hostInfoList != null) && (hostInfoList.size() >= 1))
		{
			for (WizardRepetitiveStepData data : hostInfoList)
			{
				// Entries of another type are marked Failed and skipped without stopping the
				// remaining hosts.
				if (!(data instanceof WizardUnixHostData))
				{
					Aaaa_bp.error(Aaaa_bu.eu, "SaveUnixProbeConfig: createProbeConfig - invalid WizardUnixHostData object found.", new Object[] {});
					data.setMessage("Invalid object found");
					data.setStatus(ValidatorStatusEnum.Failed);
					continue;
				}
				StringBuffer buffer = new StringBuffer();

				buffer.append("SiteName=" + siteName + System.lineSeparator());
				buffer.append("InstallDir=" + installDir + System.lineSeparator());
				buffer.append("PasswordlessAuthentication=" + passwordlessAuthentication + System.lineSeparator());
				String ip = ((WizardUnixHostData) data).getHostIP();
				buffer.append("HostIP=" + ip + System.lineSeparator());
				String osType = ((WizardUnixHostData) data).getOSType();
				buffer.append("OSType=" + osType + System.lineSeparator());
				buffer.append("UserName=" + ((WizardUnixHostData) data).getUserName() + System.lineSeparator());
				String password = ((WizardUnixHostData) data).getPassword();
				String encryptedPassword = null;
				try
				{
					encryptedPassword = Aaaa_fq.av(password);
				}
				catch (IOException e)
				{
					Aaaa_bp.trace(e, "", new Object[] { "" });
				}
				buffer.append("Password=" + encryptedPassword + System.lineSeparator());

				String fileName = Aaaa_e.getPath(new String[] { Aaaa_e.getProbeConfigFolder().getAbsolutePath(), "Unix" + "_" + siteName + "_" + ip + "_" + osType + ".properties" });
				Aaaa_bp.debug(Aaaa_bu.eu, "SaveUnixProbeConfig: createProbeConfig - properties file name [%s]", new Object[] { fileName });
				// IP and OS type come from wizard input, so a value with path segments could
				// resolve outside the folder.
				if (!isInsideFolder(Aaaa_e.getProbeConfigFolder().getAbsolutePath(), fileName))
				{
					Aaaa_bp.error(Aaaa_bu.eu, "SaveUnixProbeConfig: createProbeConfig - invalid properties file name for host [%s]", new Object[] { ip });
					return false;
				}
				if (!Aaaa_fl.h(fileName, buffer.toString()))
				{
					Aaaa_bp.error(Aaaa_bu.eu, "SaveUnixProbeConfig: createProbeConfig - failed to save properties file for host [%s]", new Object[] { ip });
					return false;
				}
			}
			// Reached when every entry was written or skipped, so true is returned even if some
			// entries were marked Failed.
			return true;
		}

		Aaaa_bp.error(Aaaa_bu.eu, "SaveUnixProbeConfig: createProbeConfig - host list is empty.", new Object[] {});
		return false;
	}

	/**
	 * Canonical paths resolve .. segments before the prefix test. The appended separator stops a
	 * sibling such as /conf-old from matching the folder /conf. An IOException counts as outside.
	 */
	private static boolean isInsideFolder(String _folder, String _fileName)
	{
		try
		{
			String base = new File(_folder).getCanonicalPath();
			String target = new File(_fileName).getCanonicalPath();
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		}
		catch (IOException e)
		{
			Aaaa_bp.trace(e, "", new Object[] { "" });
			return false;
		}
	}

}
