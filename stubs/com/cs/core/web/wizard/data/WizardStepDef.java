// Stand-in of the probe admin web application: a wizard step's definition, only passed on.
package com.cs.core.web.wizard.data;

public class WizardStepDef
{
}
