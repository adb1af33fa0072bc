// Stand-in of the probe admin web application: a wizard page, only passed on.
package com.cs.core.web.wizard;

public class WizardPage
{
}
