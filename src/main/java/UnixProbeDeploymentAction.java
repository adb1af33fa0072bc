/*
 * Starts deployment of Unix probes to the hosts that passed validation. Only hostList entries
 * whose status is Succeeded are kept. That filtered list replaces hostList in the wizard data and
 * goes to a UnixProbeDeployer, which is registered as the wizard's validator and started. The
 * action returns true once the deployer is started.
 */
import com.cs.core.i18n.AppMessages;
import com.cs.core.web.wizard.WizardAction;
import com.cs.core.web.wizard.api.ValidatorStatusEnum;
import com.cs.core.web.wizard.data.WizardActionResult;
import com.cs.core.web.wizard.data.WizardData;
import com.cs.core.web.wizard.data.WizardRepetitiveStepData;
import com.cs.web.probe.admin.unix.WizardUnixHostData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UnixProbeDeploymentAction extends WizardAction
{
	public UnixProbeDeploymentAction(WizardData _wizardData)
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
			List<WizardRepetitiveStepData> dataList = new ArrayList<WizardRepetitiveStepData>();
			for (WizardRepetitiveStepData data : hostList)
			{
				WizardUnixHostData validatedHostData = (WizardUnixHostData) data;
				if (ValidatorStatusEnum.Succeeded.equals(validatedHostData.getStatus()))
				{
					dataList.add(validatedHostData);
				}
			}
			

			// A list where every host failed gets the same message as a missing list.
			if (dataList.isEmpty())
			{
				Aaaa_bp.error(Aaaa_bu.eu, "UnixProbeDeploymentAction: process - no valid host found.", new Object[] {});
				actionResult.setStatus(false);
				actionResult.setMessage(AppMessages.get(_locale, "UNXE_HOST_INFO_NOT_FOUND", new Object[] {}));
				return actionResult;
			}

			// After this, any later reader of hostList, such as SaveUnixProbeConfigStep, sees only
			// the succeeded hosts, and the failed entries are gone from the wizard data.
			wizardData.addCustomData("hostList", dataList);

			UnixProbeDeployer deployer = new UnixProbeDeployer(wizardData, dataList, 1);
			wizardData.setValidator(deployer);
			deployer.start();
			actionResult.setStatus(true);
			return actionResult;
		}

		Aaaa_bp.error(Aaaa_bu.eu, "UnixProbeDeploymentAction: process - host info not found.", new Object[] {});
		actionResult.setStatus(false);
		actionResult.setMessage(AppMessages.get(_locale, "UNXE_HOST_INFO_NOT_FOUND", new Object[] {}));
		return actionResult;
	}
}
