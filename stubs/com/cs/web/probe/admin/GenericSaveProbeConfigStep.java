// Stand-in of the probe admin web application: a wizard step that saves a probe's configuration.
package com.cs.web.probe.admin;

import com.cs.core.web.wizard.WizardPage;
import com.cs.core.web.wizard.data.WizardData;
import com.cs.core.web.wizard.data.WizardStepDef;

import java.io.Serializable;

public abstract class GenericSaveProbeConfigStep implements Serializable
{
	protected WizardData wizardData;

	public GenericSaveProbeConfigStep(WizardPage _page, WizardStepDef _def, WizardData _data)
	{
		wizardData = _data;
	}

	public abstract boolean createProbeConfig(StringBuilder _error);
}
