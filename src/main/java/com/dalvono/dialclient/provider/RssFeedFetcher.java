package com.dalvono.dialclient.provider;

import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Downloads the feed for a category or a search term and parses it with RssFeedHandler.
 */
public class RssFeedFetcher {

  /**
   * Returns null on any network or parse failure. Input is appended to the query unencoded, so it
   * must already be URL-safe.
   */
  public static List /* FeedItem */ fetchCategoryFeed(String cat) {
  	
  	List data = null;
  	
      try{
          //Create a URL we want to load some xml-data from.
          URL url = new URL("http://feed.vaphim.com/?feed=fshare&category="+cat); 
          
          SAXParserFactory spf = SAXParserFactory.newInstance();
          // RssFeedHandler matches local names, which only a namespace-aware parser reports.
          spf.setNamespaceAware(true);
          SAXParser sp = spf.newSAXParser();
          XMLReader xr = sp.getXMLReader();        
          // do not resolve external entities from the downloaded feed
          xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
          xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          
          // create our parser 
          RssFeedHandler rssFeedHandler = new RssFeedHandler();
                	  
          // set the handler of xmlreader to our parser
          xr.setContentHandler(rssFeedHandler);
          
          // parse the feed
          xr.parse(new InputSource(url.openStream()));
          
          // Only reached when the whole document parses. A failure midway returns null, not a
          // partial list.
          data = rssFeedHandler.getItems();
          
      } catch (Exception e){

      }
      
      return data;
  }
  
  /**
   * Same as fetchCategoryFeed, but filtered by a search term. The term must already be encoded for
   * a query string, e.g. spaces as %20.
   */
  public static List /* FeedItem */ searchFeed(String q) {
	  	
  	List data = null;
  	
      try{
          //Create a URL we want to load some xml-data from.
          URL url = new URL("http://feed.vaphim.com/?feed=fshare&search="+q); 
          
          SAXParserFactory spf = SAXParserFactory.newInstance();
          spf.setNamespaceAware(true);
          SAXParser sp = spf.newSAXParser();
          XMLReader xr = sp.getXMLReader();        
          // do not resolve external entities from the downloaded feed
          xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
          xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          
          // create our parser 
          RssFeedHandler rssFeedHandler = new RssFeedHandler();
                	  
          // set the handler of xmlreader to our parser
          xr.setContentHandler(rssFeedHandler);
          
          // parse the feed
          xr.parse(new InputSource(url.openStream()));
          
          data = rssFeedHandler.getItems();
          
      } catch (Exception e){

      }
      
      return data;
  }
}
