/*
 * Groups guide articles under a caption and description. setJSON fills only those two strings. The
 * article list comes separately through setGuideArticles and is null until that is called.
 */
package com.tordavio.app.model;

import helper.H;

import java.io.Serializable;
import java.util.List;

import org.json.simple.JSONObject;

public class Section implements Serializable
{
	private String caption;
	private String description;
	private List<GuideArticle> guideArticles;

	public void setJSON(JSONObject _objJSON)
	{
		setCaption(H.toString(_objJSON, "caption"));
		setDescription(H.toString(_objJSON, "description"));
	}

	public String getDescription()
	{
		return description;
	}

	private void setDescription(String _strDescription)
	{
		description = _strDescription;
	}

	public String getCaption()
	{
		return caption;
	}

	private void setCaption(String _strCaption)
	{
		caption = _strCaption;
	}

	public List<GuideArticle> getGuideArticles()
	{
		return guideArticles;
	}

	/**
	 * Keeps the reference it is given, so later changes the caller makes to that list show up
	 * here.
	 */
	public void setGuideArticles(List<GuideArticle> _guideArticles)
	{
		guideArticles = _guideArticles;
	}
}
