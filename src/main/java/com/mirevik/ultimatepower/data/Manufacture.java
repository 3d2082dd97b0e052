/*
 * A plain holder pairing a manufacturer name with its MakedataModel list;
 * ConstantData.manufacturelist holds these, and getModel hands back the stored list itself.
 */
package com.mirevik.ultimatepower.data;

import java.util.ArrayList;

/**
 * One manufacturer of the device table and its models.
 */
public class Manufacture
{
	private String manufacturename;
	private ArrayList<MakedataModel> model;

	public String getManufacturename()
	{
		return manufacturename;
	}

	public void setManufacturename(String manufacturename)
	{
		this.manufacturename = manufacturename;
	}

	public ArrayList<MakedataModel> getModel()
	{
		return model;
	}

	public void setModel(ArrayList<MakedataModel> model)
	{
		this.model = model;
	}
}
