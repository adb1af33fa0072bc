/*
 * Creates a UnixConnectionVerifier with no host list and a processing count of 1, registers it on
 * the wizard data and starts it. The action reports success once the verifier is started, before
 * any verification result is known.
 */
import com.cs.core.web.wizard.WizardAction;
import com.cs.core.web.wizard.data.WizardActionResult;
import com.cs.core.web.wizard.data.WizardData;

import java.util.Locale;

/**
 * Starts connection validation for a Unix probe using its stored probe configuration.
 * 
 */
public class UnixConnectionVerifierAction extends WizardAction
{
	public UnixConnectionVerifierAction(WizardData _wizardData)
	{
		super(_wizardData);
	}

	@Override
	public WizardActionResult process(Locale _locale)
	{
		WizardActionResult actionResult = new WizardActionResult();
		
		UnixConnectionVerifier validator = new UnixConnectionVerifier(wizardData, null, 1);
		wizardData.setValidator(validator);
		validator.start();
		actionResult.setStatus(true);
		return actionResult;
	}
}
