// Stand-in of the probe admin web application: an action that a wizard runs.
package com.cs.core.web.wizard;

import com.cs.core.web.wizard.data.WizardActionResult;
import com.cs.core.web.wizard.data.WizardData;

import java.util.Locale;

public abstract class WizardAction
{
	protected WizardData wizardData;

	public WizardAction(WizardData _wizardData)
	{
		wizardData = _wizardData;
	}

	public abstract WizardActionResult process(Locale _locale);
}
