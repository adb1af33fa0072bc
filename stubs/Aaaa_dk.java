// Stand-in of the probe admin web application: the host's already-deployed check.
import com.cs.core.web.wizard.data.WizardRepetitiveStepData;

import java.util.List;

public interface Aaaa_dk
{
	boolean b(List<WizardRepetitiveStepData> _dataList, String _type, StringBuilder _errorStr);
}
