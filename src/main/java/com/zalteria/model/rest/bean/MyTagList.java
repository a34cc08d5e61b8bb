/*
 * Serializable holder that pairs two TagItem lists, mylist and otherlist.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

public class MyTagList implements Serializable {
	public List<TagItem> mylist;
	public List<TagItem> otherlist;
}
