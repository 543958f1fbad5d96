/*
 * Converts between Java parameter objects and a flat tag-based text format. Outgoing objects
 * become nested tags by reflecting over their declared fields, with parseToString wrapping the
 * output of the recursive process method. Incoming result strings are read back by cutting out the
 * text between fixed opening and closing tags with findStringElement, then converting numbers with
 * stringToInt. Repeated items in results are addressed by tags with an index suffix, and each
 * parser reads a count tag first and loops that many times. The class keeps no state, so its
 * methods can be called in any order.
 */
package evvovex.sdk;

import evvovex.common.Log;
import evvovex.object.ConfHall;
import evvovex.object.ConfHallList;
import evvovex.object.DataconfParams;
import evvovex.object.LockConfInfo;
import evvovex.object.LoginParams;
import evvovex.object.ServerAddr;

import java.lang.reflect.Field;
import java.util.List;

public final class TupParser 
{
	/**
	 * Lowest value checkInt accepts; anything below -1 is rejected.
	 */
	public static final int BUTT = -1;
	
	/**
	 * Parses a decimal int and falls back to defValue for null, empty or non-numeric text. For
	 * example "12" gives 12, while "12a" or "" gives defValue. Values outside the int range, such
	 * as "3000000000", also throw NumberFormatException and so give defValue.
	 */
	public static int stringToInt(String value, int defValue)
	{
		if(value != null && !value.equals(""))
		{
			try
	        {
	            return Integer.parseInt(value);
	        }
	        catch (NumberFormatException e)
	        {
	           return defValue;
	        }
		}
		else
		{
			return defValue;
		}
		
	}
	
	/**
	 * Works the same as stringToInt but for long, so "3000000000" parses and only text beyond the
	 * long range falls back to defValue.
	 */
	public static long stringTolong(String value, long defValue)
	{
		if(value != null && !value.equals(""))
		{
			try
	        {
	            return Long.parseLong(value);
	        }
	        catch (NumberFormatException e)
	        {
	           return defValue;
	        }
		}
		else
		{
			return defValue;
		}
		
	}
	
	/**
	 * Returns the text between the first occurrence of begin and the first occurrence of end at or
	 * after it. It returns returnValue when the source is null or empty or when either tag is
	 * absent. For "<a>x</a>" with begin "<a>" and end "</a>" the result is "x". Only the first
	 * match is seen, so a repeated tag yields its first value. Because the closing bracket is part
	 * of the search text, "<a1>" does not match inside "<a10>".
	 */
	public static String findStringElement(String sourString, final String begin, final String end, final String returnValue)
	{
		if (null != sourString && ! sourString.equals("")) 
		{
			int left = sourString.indexOf(begin);
			// When begin is missing, left is -1; indexOf treats a negative start as 0, so end may
			// still be found, and the left != -1 test below is what rejects that case.
			int right = sourString.indexOf(end, left);
			if (left != -1 && right != -1 && right > left)
		    {
				// Skips past the opening tag. An empty element such as "<a></a>" returns "",
				// because right then equals left plus the length of begin, which is still greater
				// than left.
				return sourString.substring(left+begin.length(), right);
			}
		}
		return returnValue;
	}
	
	/**
	 * Drops everything up to the last dot, so "evvovex.object.LoginParams" becomes "LoginParams".
	 * Names without a dot are returned unchanged.
	 */
	private static String getName(String name)
    {
        String tempName = name;
        int lastIndexOfDot = tempName.lastIndexOf(".");
        if (lastIndexOfDot != -1)
        {
        	tempName = tempName.substring(lastIndexOfDot + 1);
        }
        
        return tempName;
    }
	
	/**
	 * Writes obj's declared fields as tags, recursing into nested objects and list elements. A
	 * listIndex of -1 means no suffix; otherwise the index is appended to every tag name, so field
	 * x inside list element 2 becomes <x2>. A null obj yields "". Only fields declared on obj's
	 * own class are visited, not inherited ones, in the order getDeclaredFields returns them.
	 */
	private static String process(final Object obj, int listIndex)
    {
		StringBuilder xml = new StringBuilder();
        if (null == obj)
        {
            return "";
        }

        try
        {
            Field[] fs = obj.getClass().getDeclaredFields();
            String value = "";
            String listIndexString = "";
          
            if (listIndex == -1)
            {
            	listIndexString = "";
            }
            else
            {
            	listIndexString = String.valueOf(listIndex);
            }
            for (Field f : fs)
            {
                // Needed to read private fields. Without it f.get throws IllegalAccessException,
                // which the catch below turns into an early end, returning only the tags built so
                // far.
                f.setAccessible(true);
                String fieldName = getName(f.getName());
                
                // String, int and Integer fields are written as their String.valueOf text, so a
                // null String or Integer becomes the text "null".
                if ((f.getType() == String.class) || (f.getType() == int.class)
                || (f.getType() == Integer.class))
                {
                	xml.append("<" + fieldName + listIndexString + ">");
                	value = String.valueOf(f.get(obj));
                	xml.append(value);
                	xml.append("</" + fieldName + listIndexString + ">");
                }
                else if (f.getType() == List.class)
	            {
	            	// Only fields declared exactly as List reach this branch; a field typed as a
	            	// concrete list class falls to the nested-object branch instead. A list writes
	            	// a count tag ending in Size, then each element's fields with the element
	            	// position as suffix. For a field items holding two objects with field x, this
	            	// gives <itemsSize>2</itemsSize><x0>..</x0><x1>..</x1>. A null list writes
	            	// nothing.
	            	List list = (List) f.get(obj);
	            	if (list != null)
	            	{
	            		xml.append("<" + fieldName + listIndexString + "Size>");
	            		value = String.valueOf(list.size());
		            	xml.append(value);
	            		xml.append("</" + fieldName + listIndexString + "Size>");
		            	int i = 0;
	            		for (Object obj1 : list)
		                {
		            		// Elements are not wrapped in a tag of their own. The element index
		            		// replaces, rather than extends, any suffix of the enclosing object.
		            		xml.append(process(obj1, i++));
		                }
	            	}
	            }
                else if (Enum.class.isAssignableFrom(f.getType()))
	            {
		            xml.append("<" + fieldName + listIndexString + ">");
                	// A null enum gives an empty element rather than the text "null" that String
                	// fields produce; otherwise the constant's toString is written.
                	if (f.get(obj) == null)
                	{
                		value = "";
                		xml.append(value);
                    	xml.append("</" + fieldName + listIndexString + ">");
                	}
                	else
                	{
                		value = String.valueOf(f.get(obj));
                		xml.append(value);
                    	xml.append("</" + fieldName + listIndexString + ">");
                	}
	            }
                else
                {
                	// Any other type is treated as a nested object. Its fields go inside a tag for
                	// this field and carry the same index suffix as the parent, so nested fields
                	// inside list element 1 also end in 1.
                	int index;
                	if (!listIndexString.trim().equals(""))
                	{
                		index = Integer.valueOf(listIndexString);
                	}
                	else
                	{
                		index = -1;
                	}
                	xml.append("<" + fieldName + listIndexString + ">");
                	xml.append(process(f.get(obj), index));
                    xml.append("</" + fieldName + listIndexString + ">");
                }
            }
            
        }
        catch (IllegalAccessException e)
        {
            // Access failures are only printed, and the text built before the failure is still
            // returned.
            e.printStackTrace();
        }
        
        return xml.toString();
    }
	
	/**
	 * Wraps the fields in a tag named after the class, then in tupEvvoVex. Class Foo with a
	 * String field x = "1" gives "<tupEvvoVex><Foo><x>1</x></Foo></tupEvvoVex>". obj must not be
	 * null.
	 */
	public static String parseToString(final Object obj)
    {
        String name = getName(obj.getClass().getName());
        String param = "<" + name + ">";
        // Called with -1, so the top-level tags carry no index suffix.
        param += process(obj, -1);
        param += "</" + name + ">";
        return "<tupEvvoVex>" + param + "</tupEvvoVex>";
    }
	
	/**
	 * Rejects only the empty string and logs the parameter name; null counts as valid because
	 * "".equals(null) is false.
	 */
	public static boolean checkString(String str, String name)
	{
		if("".equals(str))
		{
			Log.d("huawei",name + " param is wrong");
			return false;
		}
		else
			return true;
	}
	
	/**
	 * Accepts any value from BUTT upward: -2 fails and is logged, while -1 and 0 pass.
	 */
	public static boolean checkInt(int value, String name)
	{
		if(value < BUTT)
		{
			Log.d("huawei",name + " param is wrong");
			return false;
		}
		else
			return true;
	}
	
    /**
     * Reads four server groups from a login result. For each group, a count tag (stgnum, sbcnum,
     * smcnum, sbcoutnum) sets how many indexed entries to read, taking the address from the
     * a-suffixed tag and the port from the b-suffixed tag. With <stgnum>2</stgnum> it reads
     * <stga0>/<stgb0> and <stga1>/<stgb1>. A missing or non-numeric count gives 0 and no entries,
     * and a missing port becomes 0. Entries are appended to the lists the getters return.
     */
    public static LoginParams parserLoginParamsResult(String result)
    {
    	LoginParams loginParams = new LoginParams();
    	loginParams.setStgNum(stringToInt(findStringElement(result, "<stgnum>", "</stgnum>", ""), 0));
    	List<ServerAddr> stgServerAddrList = loginParams.getStgServers();
    	// The loop bound is read back from the object, so it is the parsed count, or 0 if parsing
    	// failed.
    	for (int i = 0; i < loginParams.getStgNum(); i++)
    	{
    		ServerAddr serverAddr = new ServerAddr();
    		serverAddr.setServerAddr(findStringElement(result, "<stga" + i +">", "</stga" + i +">", ""));
    		serverAddr.setServerPort(stringToInt(findStringElement(result, "<stgb" + i +">", "</stgb" + i +">", ""), 0));
    		stgServerAddrList.add(serverAddr);
    	}
    	loginParams.setStgName(findStringElement(result, "<stgname>", "</stgname>", ""));
    	Log.d("huawei",loginParams.getStgName()+" humm");
    	loginParams.setStgPassword(findStringElement(result, "<stgPassward>", "</stgPassward>", ""));
    	loginParams.setSbcNum(stringToInt(findStringElement(result, "<sbcnum>", "</sbcnum>", ""), 0));
    	List<ServerAddr> sbcServerAddList = loginParams.getSbcServers();
    	for (int i = 0; i < loginParams.getSbcNum(); i++)
    	{
    		ServerAddr serverAddr = new ServerAddr();
    		serverAddr.setServerAddr(findStringElement(result, "<sbca" + i +">", "</sbca" + i +">", ""));
    		serverAddr.setServerPort(stringToInt(findStringElement(result, "<sbcb" + i +">", "</sbcb" + i +">" , ""), 0));
    		sbcServerAddList.add(serverAddr);
    	}
    	loginParams.setSmcNum(stringToInt( findStringElement(result, "<smcnum>", "</smcnum>", ""), 0));
    	List<ServerAddr> smcServerAddList = loginParams.getSmcServers();
    	for (int i = 0; i < loginParams.getSmcNum(); i++)
    	{
    		ServerAddr serverAddr = new ServerAddr();
    		serverAddr.setServerAddr(findStringElement(result, "<smca" + i +">", "</smca" + i +">", ""));
    		serverAddr.setServerPort(stringToInt(findStringElement(result, "<smcb" + i +">", "</smcb" + i +">", ""), 0));
    		smcServerAddList.add(serverAddr);
    	}
    	loginParams.setSbcoutNum(stringToInt(findStringElement(result, "<sbcoutnum>", "</sbcoutnum>", ""), 0));
    	List<ServerAddr> sbcOutServerAddList = loginParams.getSbcoutServers();
    	for (int i = 0; i < loginParams.getSbcoutNum(); i++)
    	{
    		ServerAddr serverAddr = new ServerAddr();
    		serverAddr.setServerAddr(findStringElement(result, "<sbcouta" + i +">", "</sbcouta" + i +">", ""));
    		serverAddr.setServerPort(stringToInt(findStringElement(result, "<sbcoutb" + i +">", "</sbcoutb" + i +">", ""), 0));
    		sbcOutServerAddList.add(serverAddr);
    		Log.d("huawei",serverAddr.getServerAddr()+" humm");
    	}
    	return loginParams;
    }
    
    /**
     * Missing or non-numeric fields default to 0, so a result without a result tag reads the same
     * as one holding 0.
     */
    public static LockConfInfo parserLockConfResult(String result)
    {
    	LockConfInfo lockConfInfo = new LockConfInfo();
    	lockConfInfo.setOperateType(stringToInt(findStringElement(result, "<operateType>", "</operateType>", ""), 0));
    	lockConfInfo.setResult(stringToInt(findStringElement(result, "<result>", "</result>", ""), 0));
    	lockConfInfo.setReason(stringToInt(findStringElement(result, "<reason>", "</reason>", ""), 0));
    	return lockConfInfo;
    }
    
    /**
     * Reads the lastPack flag and the conference count, then that many entries from <aN> (name)
     * and <bN> (number) tags. A count of 0, or a missing count, leaves the list empty. Entries are
     * appended in index order to the list the ConfHall getter returns.
     */
    public static ConfHall parserConfHall(String result)
    {
    	ConfHall confHall = new ConfHall();
    	List<ConfHallList> confHallList = confHall.getConfHallLists();
    	confHall.setIsLastPack(stringToInt(findStringElement(result, "<lastPack>", "</lastPack>", ""), 0));
    	confHall.setConfNum(stringToInt(findStringElement(result, "<confNum>", "</confNum>", ""), 0));
    	
    	for(int i = 0; i < confHall.getConfNum(); i++)
    	{
    		ConfHallList confList = new ConfHallList();
	    	confList.setConfName(findStringElement( result, "<a" + i +">", "</a" + i + ">", ""));
	    	confList.setConfNum(findStringElement( result, "<b" + i +">", "</b" + i +">", ""));
    		confHallList.add(confList);
	    	Log.d("huawei",confList.getConfName() + " humm " + confList.getConfNum());
    	}

    	return confHall;
    }
    
    /**
     * Copies each field from its tag: text fields default to "" and the three numeric ones (M, T,
     * userRole) default to 0. The conference and user names come from the shortConfName and
     * shortUserName tags.
     */
    public static DataconfParams parserConfParams(String result)
    {
    	DataconfParams confParams = new DataconfParams();
    	confParams.setConfId(findStringElement(result, "<confId>", "</confId>", ""));
    	confParams.setCryptKey(findStringElement(result, "<cryptKey>", "</cryptKey>", ""));
    	confParams.setCmAddress(findStringElement(result, "<cmAddress>", "</cmAddress>", ""));
    	confParams.setHostKey(findStringElement(result, "<hostKey>", "</hostKey>", ""));
    	confParams.setServerIp(findStringElement(result, "<serverIp>", "</serverIp>", ""));
    	confParams.setSiteId(findStringElement(result, "<siteId>", "</siteId>", ""));
    	confParams.setSiteUrl(findStringElement(result, "<siteUrl>", "</siteUrl>", ""));
    	confParams.setAccessCode(findStringElement(result, "<accessCode>", "</accessCode>", ""));
    	confParams.setConfName(findStringElement(result, "<shortConfName>", "</shortConfName>", ""));
    	confParams.setM(stringToInt(findStringElement(result, "<M>", "</M>", ""), 0));
    	confParams.setPartSecureConfNum(findStringElement(result, "<partSecureConfNum>", "</partSecureConfNum>", ""));
    	confParams.setSbcServerAddress(findStringElement(result, "<sbcServerAddress>", "</sbcServerAddress>", ""));
    	confParams.setT(stringToInt(findStringElement(result, "<T>", "</T>", ""), 0));
    	confParams.setUserId(findStringElement(result, "<userId>", "</userId>", ""));
    	confParams.setUserName(findStringElement(result, "<shortUserName>", "</shortUserName>", ""));
    	confParams.setUserRole(stringToInt(findStringElement(result, "<userRole>", "</userRole>", ""), 0));
    	confParams.setUserUri(findStringElement(result, "<userUri>", "</userUri>", ""));
    	confParams.setPinCode(findStringElement(result, "<pinCode>", "</pinCode>", ""));
    	confParams.setParticipantId(findStringElement(result, "<participantId>", "</participantId>", ""));
    	confParams.setStgServerAddress(findStringElement(result, "<stgServerAddress>", "</stgServerAddress>", ""));
    	return confParams;
    }
}
