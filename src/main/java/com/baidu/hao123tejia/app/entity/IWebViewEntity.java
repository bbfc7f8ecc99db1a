/*
 * Lets an entity supply the content and the title a web page view shows.
 */
package com.baidu.hao123tejia.app.entity;

public interface IWebViewEntity {
	public String getContent();

	public String getTitle();
}
