/*
 * Validates Unix probe connections through a ProbeValidator and finds hosts that already have a
 * saved probe file. process(data) checks one entered host with that host's credentials and the
 * shared InstallDir and PasswordlessAuthentication fields, then marks the host Succeeded or
 * Failed. process() checks an existing probe: the credentials and OS type come from wizard fields,
 * and the host, directory and passwordless flag come from the stored ProbeConfig. Both methods map
 * the error text that Aaaa_dz.a writes into a StringBuilder to localized messages.
 * UnixHostValidatorAction calls b before validation starts, to reject hosts already deployed.
 */
import com.cs.core.i18n.AppMessages;
import com.cs.core.probe.conf.ProbeConfig;
import com.cs.core.web.wizard.api.ValidatorStatusEnum;
import com.cs.core.web.wizard.data.WizardData;
import com.cs.core.web.wizard.data.WizardRepetitiveStepData;
import com.cs.web.probe.admin.ProbeValidator;
import com.cs.web.probe.admin.unix.WizardUnixHostData;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.click.Context;

public class UnixConnectionVerifier extends ProbeValidator implements Aaaa_dk
{
	public UnixConnectionVerifier(WizardData _wizardData, List<WizardRepetitiveStepData> _dataList, int _processingCount)
	{
		super(_wizardData, _dataList, _processingCount, "Unix", new String[] { "SiteName" });
	}

	@Override
	protected void process(WizardRepetitiveStepData _data) throws InterruptedException
	{
		String ip = ((WizardUnixHostData) _data).getHostIP().trim();
		String osType = ((WizardUnixHostData) _data).getOSType().trim();
		String username = ((WizardUnixHostData) _data).getUserName().trim();
		String password = ((WizardUnixHostData) _data).getPassword().trim();
		String installDir = getFieldValue("InstallDir").trim();
		String passwordlessAuthentication = getFieldValue("PasswordlessAuthentication").trim();
		StringBuilder sb = new StringBuilder();
		// Unlike process(), this passes the host's own credentials and false as the last argument.
		boolean status = Aaaa_dz.a(ip, username, password, installDir, osType, passwordlessAuthentication, sb, false);
		
		
		if (status)
		{
			Aaaa_bp.info(Aaaa_bu.eu, "UnixConnectionVerifier: process - probe validation successful.", new Object[] {});
			((WizardUnixHostData) _data).setStatus(ValidatorStatusEnum.Succeeded);
		}
		else
		{
			Locale locale = wizardData.getLocale();
			if ((sb != null) && (!Aaaa_fl.isEmpty(sb.toString())))
			{
				// Matching is by substring and the first match wins. For example, text holding
				// both "Listing failed" and "Unable to connect" yields the
				// directory-does-not-exist message. Empty error text leaves the host's message
				// unchanged.
				if (sb.toString().contains("Directory is not empty"))
				{
					((WizardUnixHostData) _data).setMessage(AppMessages.get(locale, "UNXE_DIRECTORY_[%S]_IS_NOT_EMPTY", new Object[] {installDir }));
				}
				else if (sb.toString().contains("Listing failed"))
				{
					((WizardUnixHostData) _data).setMessage(AppMessages.get(locale, "UNXE_DIRECTORY_[%S]_DOES_NOT_EXIST", new Object[] {installDir }));
				}
				else if (sb.toString().contains("Permissions issue"))
				{
					((WizardUnixHostData) _data).setMessage(AppMessages.get(locale, "UNXE_DIRECTORY_[%S]_DOES_NOT_HAVE_SUFFICIENT_PERMISSIONS", new Object[] { installDir }));
				}
				else if (sb.toString().contains("Unable to connect"))
				{
					((WizardUnixHostData) _data).setMessage(AppMessages.get(locale, "UNXE_UNABLE_TO_CONNECT", new Object[] {}));
				}
				else if (sb.toString().contains("Incorrect OS Type found"))
				{
					((WizardUnixHostData) _data).setMessage(AppMessages.get(locale, "UNXE_HOST_OS_TYPE_DOES_NOT_MATCH_WITH_SELECTED_OS_TYPE", new Object[] {}));
				}
				else if (sb.toString().contains("Unable to get target host OS Type"))
				{
					((WizardUnixHostData) _data).setMessage(AppMessages.get(locale, "UNXE_UNABLE_TO_GET_TARGET_HOST_OS_TYPE", new Object[] {}));
				}
				else
				{
					((WizardUnixHostData) _data).setMessage(AppMessages.get(locale, "UNXE_UNKNOWN_ERROR", new Object[] {}));
				}
			}
			
			Aaaa_bp.error(Aaaa_bu.eu, "UnixConnectionVerifier: process - probe validation failed.", new Object[] {});
			((WizardUnixHostData) _data).setStatus(ValidatorStatusEnum.Failed);

			// One failed host does not fail the whole run: the overall status is Succeeded if any
			// host in the shared hostList is already Succeeded. For example, A Succeeded and B
			// Failed give "Validation succeeded". The result depends on which hosts have been
			// marked by this moment.
			boolean overallStatus = false;
			List<WizardUnixHostData> dataList = (List) wizardData.getCustomData("hostList", Object.class);
			for (WizardUnixHostData data : dataList)
			{
				if (ValidatorStatusEnum.Succeeded.equals(data.getStatus()))
				{
					overallStatus = true;
					break;
				}
			}

			if (overallStatus)
			{
				message = "Validation succeeded";
				this.status = ValidatorStatusEnum.Succeeded;
			}
			else
			{
				message = "Validation failed";
				this.status = ValidatorStatusEnum.Failed;
			}
		}
	}

	/**
	 * The outcome goes only to this validator's status and message, not to any host entry. The two
	 * OS-type errors handled in process(data) have no branch here and fall through to
	 * UNXE_UNKNOWN_ERROR.
	 */
	protected void process() throws InterruptedException
	{
		Aaaa_bp.log("inside new process method", new Object[] {});
		String username = wizardData.getFieldValue("UserName", null).trim();
		String password = wizardData.getFieldValue("Password", null).trim();
		String osType = wizardData.getFieldValue("OSType", null).trim();
		Properties props = wizardData.getProbeConfig().getProps();

		// Without stored properties there is no host to contact, so validation fails at once.
		if (props == null)
		{
			Aaaa_bp.error(Aaaa_bu.eu, "Properties file does not found", new Object[] {});
			this.message = "Validation failed";
			this.status = ValidatorStatusEnum.Failed;
			return;
		}

		String installDir = props.getProperty("InstallDir");
		String passwordlessAuthentication = props.getProperty("PasswordlessAuthentication").trim();

		String ip = props.getProperty("HostIP");
		StringBuilder sb = new StringBuilder();
		boolean status = Aaaa_dz.a(ip, username, password, installDir, osType, passwordlessAuthentication, sb,true);

		
		if (status)
		{
			Aaaa_bp.info(Aaaa_bu.eu, "UnixConnectionVerifier: process - probe validation successful.", new Object[] {});
			this.status = ValidatorStatusEnum.Succeeded;
		}
		else
		{
			Locale locale = wizardData.getLocale();
			if ((sb != null) && (!Aaaa_fl.isEmpty(sb.toString())))
			{
				if (sb.toString().contains("Directory is not empty"))
				{
					message = AppMessages.get(locale, "UNXE_DIRECTORY_[%S]_IS_NOT_EMPTY", new Object[] { installDir });
				}
				else if (sb.toString().contains("Listing failed"))
				{
					message = AppMessages.get(locale, "UNXE_DIRECTORY_[%S]_DOES_NOT_EXIST", new Object[] {installDir });
				}
				else if (sb.toString().contains("Permissions issue"))
				{
					message = AppMessages.get(locale, "UNXE_DIRECTORY_[%S]_DOES_NOT_HAVE_SUFFICIENT_PERMISSIONS", new Object[] { installDir });
				}
				else if (sb.toString().contains("Unable to connect"))
				{
					message = AppMessages.get(locale, "UNXE_UNABLE_TO_CONNECT", new Object[] {});
				}
				else
				{
					message = AppMessages.get(locale, "UNXE_UNKNOWN_ERROR", new Object[] {});
				}
			}
			Aaaa_bp.error(Aaaa_bu.eu, "UnixConnectionVerifier: process - probe validation failed.", new Object[] {});
			this.status = ValidatorStatusEnum.Failed;
		}	
	}

	public boolean test(ProbeConfig _probeConfig, StringBuilder _error, Context _context)
	{
		return true;
	}

	@Override
	public boolean b(List<WizardRepetitiveStepData> _dataList, String _type, StringBuilder _errorStr)
	{
		String siteName = "";
		try
		{
			// As in the save step, a failure leaves siteName empty, so names still line up with
			// files saved under the same failure.
			siteName = Aaaa_dh.cr().getProperty("CustomerName");
			if (siteName == null)
			{
				siteName = "";
			}
		}
		catch (Exception exp)
		{
			Aaaa_bp.trace(exp, "Exception while getting site name", new Object[] {});
		}
		boolean isDeployedByTheSite = false;
		for (WizardRepetitiveStepData data : _dataList)
		{
			String ip = ((WizardUnixHostData) data).getHostIP();

			String propFileName = _type + "_" + siteName + "_" + ip + "_" + ((WizardUnixHostData) data).getOSType() + ".properties";

			String path = Aaaa_e.getPath(new String[] { Aaaa_e.getProbeConfigFolder().getAbsolutePath(), propFileName });

			File f = new File(path);

			if (f.exists())
			{
				Aaaa_bp.error(Aaaa_bu.eu, "UnixConnectionVarifier: hasAlreadyDeployedHosts - found Unix probe with same name. Name: [%s]", new Object[] { propFileName });
				isDeployedByTheSite = true;
				if (_errorStr.length() > 0)
				{
					_errorStr.append(",");
				}
				_errorStr.append(ip);
			}
			
		}	
		return isDeployedByTheSite;
	}
}
