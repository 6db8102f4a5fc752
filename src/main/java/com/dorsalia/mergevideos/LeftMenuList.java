package com.dorsalia.mergevideos;

/**
 * One entry of the side menu: an icon resource and the name shown beside it.
 */
public class LeftMenuList {

	public int icon;
	public String name;

	public LeftMenuList(int icon, String name) {
		this.icon = icon;
		this.name = name;
	}
}
