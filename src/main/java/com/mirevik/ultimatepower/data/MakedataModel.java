package com.mirevik.ultimatepower.data;

/**
 * One phone model of the device table and its data entries by position.
 */
public class MakedataModel
{
	private String makename;
	private String[] modelname;

	public String getMakename()
	{
		return makename;
	}

	public void setMakename(String makename)
	{
		this.makename = makename;
	}

	public String[] getModelname()
	{
		return modelname;
	}

	public void setModelname(String[] modelname)
	{
		this.modelname = modelname;
	}
}
