package com.mirevik.ultimatepower.data;

/**
 * One phone model of the device table and its data entries by position.
 */
public class MakedataModel
{
	private String makename;
	/**
	 * Entries are read by position, so their order is part of the format.
	 */
	private String[] datavalues;

	public String getMakename()
	{
		return makename;
	}

	public void setMakename(String makename)
	{
		this.makename = makename;
	}

	public String[] getDatavalues()
	{
		return datavalues;
	}

	public void setDatavalues(String[] datavalues)
	{
		this.datavalues = datavalues;
	}
}
