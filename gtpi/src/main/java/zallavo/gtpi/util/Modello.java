/*
 * Supplies a record field whose value is a model code, picked from the header id of the split
 * file's current supply when setValue runs.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Fornitura;

class Modello extends TypeRecord {

	private Fornitura fornitura = null;
	String _value = "";
	private OutputSplitFile _splitFile; 
	
	public Modello (OutputSplitFile splitFile)
	{		
		_splitFile = splitFile;
	}
	
	@Override
	public void setValue() {
		
		fornitura = _splitFile._fornitura;		
		// The id needs at least three characters or substring throws; the match ignores case, so
		// "ari123" gives "ARI08".
		if (fornitura.getIntestazione().getId().substring(0, 3).equalsIgnoreCase("ARI"))
		{
			_value = "ARI08";
		}
		else
		{
			_value = "PTI08";
		}			
	}

	@Override
	public String getValue() {
	
		return _value;
	}

	@Override
	public int order() {
	
		return 4;
	}
}
