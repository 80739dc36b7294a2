package com.dalvono.dialclient.provider;

import android.util.Log;

import com.dalvono.dialclient.model.FeedItem;
import com.dalvono.dialclient.model.FeedLink;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the feed. Builds one FeedItem per item element. Links inside an fshare element
 * become FeedLink objects, which are attached to the current item when fshare closes.
 */
public class RssFeedHandler extends DefaultHandler {

  // =========================================================== 
  // Fields 
  // =========================================================== 

  List items ;
  List links ;
  
  
  FeedItem currentItem;
  FeedLink currentLink;
  String currentText = "";
  boolean ready = false;
  
  final int stateTitle = 1;
  final int stateFshare = 2;
  final int stateDescription = 3; 
  final int stateEnclosure = 4; 
  final int stateOther = 5;
  final int stateFshareTitle = 6;
  final int stateFshareUrl = 7;
  final int stateLink = 8;
  final int stateUrl = 9;
  
  int depth = 0;
  /**
   * Names the element whose text the next characters() call belongs to. Only title and description
   * text is stored.
   */
  int state = 0;
  /**
   * Set to 1 inside fshare, so title and url there get the fshare states instead of the plain
   * ones.
   */
  int inFshare = 0;

  // =========================================================== 
  // Getter & Setter 
  // =========================================================== 

  List getItems(){
    return items;
  }

  // =========================================================== 
  // Methods 
  // =========================================================== 

  //Called at start of document
  @Override
  public void startDocument() {
	  // Fresh lists make every parse start empty. getItems returns null until a document has
	  // started.
	  items = new ArrayList() ;    
	  links = new ArrayList() ;    
	  // A title seen before the first item lands on this FeedItem. It is never added to items.
	  currentItem = new FeedItem();      
	  currentLink = new FeedLink(); 
  }  

  //At end of document
  @Override    
  public void endDocument(){
  }

  //At start of tag, get tag name and attributes
  @Override
  public void startElement(
          String namespaceURI, String localName,
          String qName, Attributes atts) {        
	  depth ++;  
	  
	  if (localName.equals("item")) {
		  currentItem = new FeedItem();      
	  }
	  else if (localName.equals("fshare"))
	  {
		  inFshare = 1;
		  state = stateFshare;
	  }
	  else if (localName.equals("title"))
	  {
		  if(inFshare==0)
			  state = stateTitle;
		  if(inFshare==1)
			  state = stateFshareTitle;
	  }
	  else if (localName.equals("description"))
	  {
		  state = stateDescription;
	  }
	  else if (localName.equals("url"))
	  {
		  if(inFshare==0)
			  state = stateUrl;
		  if(inFshare==1)
			  state = stateFshareUrl;
	  }
	  else if (localName.equals("enclosure"))
	  {
		  state = stateEnclosure;
		  // The enclosure URL comes from the attribute, not from the element text.
		  currentItem.setPosterUrl(atts.getValue("url"));
	  }
	  else if (localName.equals("link"))
	  {
		  // Link elements outside fshare are ignored and leave state unchanged.
		  if(inFshare==1)
		  {
			  state = stateLink;
			  currentLink = new FeedLink();      
			  currentLink.setTitle(atts.getValue("title"));
			  currentLink.setUrl(atts.getValue("url"));
			  links.add(currentLink);
		  }
	  }
	  else
	  {
		  state = 0;
	  }
  }


  //At end of tag
  @Override   
  public void endElement(String uri, String localName, String qName)
  	{       
	  depth --;
	  
	  if (localName.equals("item")) {
		  items.add(currentItem);       
	  }
	  else if (localName.equals("fshare"))
	  {
		  currentItem.setItems(links);
		  // A new list, so the next fshare block's links are not added to the item just finished.
		  links = new ArrayList() ;    
		  inFshare = 0;
	  }
  }

  //On receiving character data
  @Override    
  public void characters(char[] ch, int start, int length)         
  {    
	  // Only the first chunk is stored, because state is reset to 0 right after it. Text split
	  // across several calls keeps just that first part.
	  String chars = (new String(ch)).substring(start, start + length);
	  Log.i("RSSReader", "characters[" + chars + "]");
	  
	  switch(state){
		  case stateTitle :                
			  currentItem.setName(chars);
			  state = 0;
			  break;
		  case stateDescription :                
			  currentItem.setDescription(chars);
			  state = 0;
			  break;
	  }
  }
  
}
