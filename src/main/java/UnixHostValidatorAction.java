/*
 * Runs the checks before a multi-host Unix validation starts: the hostList must be non-empty, no
 * IP may repeat, and no host may already have a saved probe file. Each failed check returns false
 * with a localized message. Only when all checks pass is a UnixConnectionVerifier registered and
 * started, and true is returned without waiting for its result.
 */
import com.cs.core.i18n.AppMessages;
import com.cs.core.web.wizard.WizardAction;
import com.cs.core.web.wizard.data.WizardActionResult;
import com.cs.core.web.wizard.data.WizardData;
import com.cs.core.web.wizard.data.WizardRepetitiveStepData;
import com.cs.web.probe.admin.unix.WizardUnixHostData;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * 1. validate connections on multiple UNIX servers that have been entered by user.
 * 2. verify whether targeted machines already have same probes (same name) deployed.
 * 
 */
public class UnixHostValidatorAction extends WizardAction
{
	public UnixHostValidatorAction(WizardData _wizardData)
	{
		super(_wizardData);
	}

	@Override
	public WizardActionResult process(Locale _locale)
	{
		WizardActionResult actionResult = new WizardActionResult();

		List<WizardRepetitiveStepData> hostList = (List) wizardData.getCustomData("hostList", Object.class);
		if ((hostList != null) && (hostList.size() >= 1))
		{
			// Validate list
			StringBuilder hosts = new StringBuilder();
			boolean isDuplicate = false;

			Set<String> allHosts = new TreeSet<String>();
			for (WizardRepetitiveStepData data : hostList)
			{
				final WizardUnixHostData host = (WizardUnixHostData) data;

				if (!allHosts.add(host.getHostIP()))
				{
					isDuplicate = true;
					if (hosts.length() > 0)
					{
						hosts.append(",");
					}
					hosts.append(host.getHostIP());
				}
			}

			if (isDuplicate)
			{
				Aaaa_bp.error(Aaaa_bu.eu, "UnixHostValidatorAction: process - duplicate hosts have been entered [%s]", new Object[] { hosts.toString() });
				actionResult.setMessage(AppMessages.get(_locale, "UNXE_DUPLICATE_HOSTS_HAVE_BEEN_ENTERED<COL>_[%S]", new Object[] { hosts.toString() }));
				actionResult.setStatus(false);
				return actionResult;
			}

			// The verifier is built before the deployment check because its b and getProbeType
			// supply that check. It is started only if the check passes.
			UnixConnectionVerifier validator = new UnixConnectionVerifier(wizardData, hostList, 1);
			StringBuilder deployedHosts = new StringBuilder();
			if (validator.b(hostList, validator.getProbeType(), deployedHosts))
			{
				Aaaa_bp.error(Aaaa_bu.eu, "UnixHostValidatorAction: process - probe has already been deployed for following hosts [%s]", new Object[] { deployedHosts.toString() });
				actionResult.setMessage(AppMessages.get(_locale, "UNXE_PROBE_HAS_ALREADY_BEEN_DEPLOYED_FOR_FOLLOWING_HOSTS<COL>_[%S]", new Object[] { deployedHosts.toString() }));
				actionResult.setStatus(false);
				return actionResult;
			}

			wizardData.setValidator(validator);
			validator.start();
			actionResult.setStatus(true);
			return actionResult;
		}

		Aaaa_bp.error(Aaaa_bu.eu, "UnixHostValidatorAction: process - host info not found", new Object[] {});
		actionResult.setStatus(false);
		actionResult.setMessage(AppMessages.get(_locale, "UNXE_HOST_INFO_NOT_FOUND", new Object[] {}));
		return actionResult;
	}
}
