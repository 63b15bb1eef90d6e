/*
 * Looks up service areas in the in-memory area list MemoryDBModul.ALL_DB_AREAS. getAllAreas falls
 * back to a REST query against the configured server when that list is null or empty. The lookups
 * by id, mode and name read only the in-memory list, so it must be loaded before they are used.
 * The mode lookup also knows one fictitious area for other products, built fresh on each call
 * instead of being taken from the list.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.Area;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;
import de.meltadex.gastronetterminal.util.ParserUtils;

import java.util.Vector;

//----------------------------------------------------------------------------------------------------------------------------------------------------
public class AreasModul
//----------------------------------------------------------------------------------------------------------------------------------------------------
{
	private static final String LOG_TAG = "AreasModul";
   private static final boolean PRINT_LOG = false;

	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static Vector<Area> getAllAreas()
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{
	   Vector<Area> vectorAreas = null;

	   // The cached list is used only when it holds at least one area; an empty cache triggers the
	   // REST query just like a null one. The REST result is returned without being stored in
	   // MemoryDBModul, so repeated calls with an empty cache query the server each time.
	   if(MemoryDBModul.ALL_DB_AREAS!=null &&  MemoryDBModul.ALL_DB_AREAS.size()> 0)
	   {
	      vectorAreas = MemoryDBModul.ALL_DB_AREAS;
	   }
	   else
	   {
	      // REST-Abfrage:
	      vectorAreas = RESTWrapperBeansConverter.convertAreaWrapperListToAreaList(
	            RESTModul.getRESTAreasList(Constants.SERVER_IP, Constants.REST_SERVER_PORT));
	   }

		// Callers never receive null: a null query or conversion result becomes a new empty
		// vector.
		if(vectorAreas==null)
		{
		   return new Vector<Area>();
		}
		else
		{
		   return  vectorAreas;
		}
	}


	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static String[] getAllAreaNamesArray()
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{
	   // Names come from getAllAreas, so this call may trigger the REST fallback.
	   Vector<Area>  vectorAreas = AreasModul.getAllAreas();

	   return getAreaNamesArrayFromAreas(vectorAreas);
	}


   //------------------------------------------------------------------------------------------------------------------------------------------------
   public static String[] getAreaNamesArrayFromAreas(Vector<Area>  vectorAreas)
   //------------------------------------------------------------------------------------------------------------------------------------------------
   {
      int vectorAreas_Size = 0;

      // A null vector gives an empty array instead of failing.
      if(vectorAreas != null)
      {
         vectorAreas_Size = vectorAreas.size();
      }
      else
      {
         vectorAreas_Size = 0;
      }

      String[] names = new String[vectorAreas_Size];

      for(int i =0; i < vectorAreas_Size; i++)
      {
         Area a = vectorAreas.get(i);

         // A null area leaves its slot null, so the array keeps the vector's length and positions;
         // e.g. areas [Bar, null, Garden] give {"Bar", null, "Garden"}.
         if(a!=null)
         {
            names[i] = a.getAreaName();
         }
      }

      return names;
   }

	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static Area getAreaById(int id)
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{
		Area area = null;

      // Reads ALL_DB_AREAS directly, with no null check and no REST fallback; the first area with
      // a matching id wins.
      int allAreasCount = MemoryDBModul.ALL_DB_AREAS.size();

      for(int i=0; i < allAreasCount ; i++)
      {
         area = MemoryDBModul.ALL_DB_AREAS.get(i);

         if(area!=null && area.getAreaId() == id)
         {
            return area;
         }
      }

      // Reached only when no area matched, so null means the id is unknown.
      area = null;

		return area;
	}

	
	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static Area getOtherProductFiktivArea()
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{
	   Area newArea = new Area();

	   // Only mode and name are set; id and the other fields keep whatever Area's constructor
	   // gives them.
	   newArea.setAreaMode(Constants.OTHER_PRODUCTS_AREA_MODE);
	   newArea.setAreaName(Constants.OTHER_PRODUCTS_AREA_NAME);

	   return newArea;
	}
	

	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static Area getAreaByMode(int mode)
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{
	   // This mode is answered before the list is scanned, so it is found even when no stored area
	   // has it.
	   if (mode==Constants.OTHER_PRODUCTS_AREA_MODE)
	   {
	      return getOtherProductFiktivArea();
	   }

	   Area area = null;
      int allAreasCount = MemoryDBModul.ALL_DB_AREAS.size();

      for(int i=0; i < allAreasCount ; i++)
      {
         Area a = MemoryDBModul.ALL_DB_AREAS.get(i);

         if(a != null && a.getAreaMode() == mode)
         {
            area = a;
            // Stops at the first area with the mode; later areas sharing it are never returned.
            break;
         }
      }

      return area;
	}
	
	
	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static Area getAreaByName(String areaName)
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{
		Area area = null;

      int allAreasCount = MemoryDBModul.ALL_DB_AREAS.size();

      for(int i=0; i < allAreasCount ; i++)
      {
         area = MemoryDBModul.ALL_DB_AREAS.get(i);

         // Exact, case-sensitive comparison of the stored name with the argument.
         if(area!=null && area.getAreaName().equals(areaName))
         {
            return area;
         }
      }

      area = null;

		return area;
	}
 
	
	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static Area getAreaById(String id)
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{	
		// The string is converted with ParserUtils.getIntFromString and then looked up as a
		// numeric id.
		return getAreaById(ParserUtils.getIntFromString(id));
	}

	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static int getAreasCount()
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{	
	   int allAreasCount = 0;
	   try
      {
	      // Any exception here, such as one from a null list, is swallowed and the count stays 0.
	      allAreasCount = MemoryDBModul.ALL_DB_AREAS.size();
      }
      catch (Exception e)
      {
      }

      return allAreasCount;
	}


	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static boolean checkAreasTableStructur()
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{	
		// Performs no check and returns true on every call.
		boolean result = true;

		return result;
	}

}
