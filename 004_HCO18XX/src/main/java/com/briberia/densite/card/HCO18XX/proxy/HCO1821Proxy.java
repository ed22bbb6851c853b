/*
 * Presents a two-input, one-output switch as a one-level routing switcher and UMD source. All
 * routing queries answer from the cached crosspointStatus field. That field is changed only by
 * notificationFromTheService, from either a complete parameter update or a custom crosspoint
 * update. connectCrossPoint only sends a parameter request, so a new route shows up in the queries
 * once the service reports it back. Source and destination labels live in memory only.
 */
package com.briberia.densite.card.HCO18XX.proxy;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.coreconstants.LatchProcessingKeys;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.icontrol.generalAVInterfaces.RoutingSwitcherInterface;
import com.briberia.icontrol.generalAVInterfaces.UMDInterface;
import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.MTGenericService_RI;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.ParameterException;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class HCO1821Proxy extends MTGenProxy
		implements
			HCO1821_0066Interface,
			RoutingSwitcherInterface, UMDInterface
{
	
	private static final long serialVersionUID = -3704811831071164505L;
	/**
	 * Parameter whose Integer value is the routed source index; read on full updates and written
	 * by connectCrossPoint.
	 */
	private static final String CP_PARAM_KEY = "vManualSwitchRCP";
	private static final String SWITCHER_NAME_KEY = "rSwitcherName";

	private static final Logger log = Logger
			.getLogger(HCO1821Proxy.class);

	/**
	 * Routed source index, 0 until the first update arrives; every routing and label query reads
	 * it.
	 */
	private int crosspointStatus = 0;
	/**
	 * Entries 0 and 1 name the two sources; setSourceLabel overwrites them in place.
	 */
	private String[] sourceLabels = new String[] { "Input 1", "Input 2"};
	private String destinationLabel = "Output 1";
	private String switcherName;

	private static final String VIDEO_LEVEL_NAME = "Video";

	/**
	 * Constructor for HCO1821Proxy.
	 * @param _backend MTGenericService_RI
	 * @param _nameList Map
	 */
	public HCO1821Proxy(MTGenericService_RI _backend, Map _nameList)
	{
		super(_backend, _nameList);
	}

	/**
	 * Each key in the map is handled on its own: an int[] key is an event type whose first element
	 * picks the handling, and a String key is a single parameter value stored under that name.
	 */
	public void notificationFromTheService( HashMap hm )
	{
		HashMap tempTable = hm;

		Set keyset = tempTable.keySet();
		Object[] key = keyset.toArray();
		for( int i = 0 ; i < tempTable.size() ; i++ ) {
			if( key[i] instanceof int[] ) {
				int[] eventType = (int[])key[i];
				// A complete update replaces the whole parameter map, then re-reads the crosspoint
				// and switcher name from it; the name is read only when the crosspoint parameter
				// is present.
				if( eventType[0] == 1000) // complete parameter update
				{
					// Arrays use identity equality, so this lookup succeeds only because eventType
					// is the very instance taken from the key set.
					Object xxx = hm.get(eventType);
					if ( xxx instanceof Map) {
						myParameters = (Map) xxx;
						MTParameter mtParam = (MTParameter)myParameters.get(CP_PARAM_KEY);
						if(mtParam != null)
						{
							Integer x = (Integer)mtParam.getValue();
							if (x != null)
								updateCPCommand(x);
							mtParam =  (MTParameter)myParameters.get(SWITCHER_NAME_KEY);
							if (mtParam != null)
								switcherName = (String)mtParam.getValue();
						}
					}
				} else if ( (eventType[0] == 60000) // custom update
						&& (eventType[1] == 50246)) { // crosspoint update
					Integer x = (Integer)hm.get(key[i]);
					if (x != null)
						updateCPCommand(x);
				}
			} else if( key[i] instanceof String ) {
				myParameters.put(key[i], hm.get(key[i])) ;
			}
		}
	}
	
	private void updateCPCommand(Integer x) {
		crosspointStatus = x.intValue();
	}

	/**
	 * Routes the given source to the single output.
	 * @param levelPowerOf2 int
	 * @param source int - must be 0 or 1
	 * @param destination int[]
	 */
	public void connectCrossPoint(int[] levelPowerOf2,
			int source,
			int[] destination) throws RemoteException, ParameterException
	{
		// Only sources 0 and 1 are accepted, and level and destination are ignored; for example,
		// source 2 throws ParameterException.
		if(!(source >=0 && source <= 1)) {
			throw new ParameterException("Invalid source index " + source + ".");
		}

		// crosspointStatus is left unchanged here; queries keep returning the old route until the
		// service sends its update.
		setParameter(CP_PARAM_KEY, "SET", new Integer(source));
	}

	public int[][] getAllCrossPointsStatus()
	{
		// One row for the single destination, holding its routed source.
		int[][] result = new int[1][1];
		result[0][0] = crosspointStatus;
		return result;
	}

	public int[] getConnectedDestinations(int levelPowerOf2, int source)
	{
		// Returns [0] when the source is the routed one and an empty array otherwise; for example,
		// with status 1, source 1 gives [0] and source 0 gives [].
		if(source == crosspointStatus)
			return new int[1];
		else
			return new int[0];
	}

	public int getConnectedSource(int levelPowerOf2, int destination)
	{
		return crosspointStatus;
	}

	public synchronized int getPreviousSource(int levelPowerOf2,
			int destination) throws ParameterException
	{
		// No route history is kept, so the result is always -1.
		return -1;
	}

	public String getDestinationLabel(int levelPowerOf2, int index)
	{
		return destinationLabel;
	}

	public String[][] getDestinationLabels()
	{
		return new String[][] { new String[] {destinationLabel}};
	}

	public String[] getDestinationLabels(int levelPowerOf2)
	{
		return new String[] { destinationLabel };
	}

	public String getLevelLabel(int level)
	{
		return VIDEO_LEVEL_NAME;
	}

	public String[] getLevelLabels()
	{
		return new String[] {VIDEO_LEVEL_NAME};
	}

	public int[][] getMatrixLayout()
	{
		// The one row is [source count, destination count] for the video level.
		int[][] result = new int[1][2];
		result[0][0] = 2; // HCO1821 routes 2 inputs
		result[0][1] = 1; // to 1 output
		return result;
	}

	public String getRoutingSwitcherName()
	{
		return switcherName;
	}
	
	public String getSourceLabel(int levelPowerOf2, int index)
	{
		// The level is ignored, and an index outside 0..1 throws ArrayIndexOutOfBoundsException.
		return sourceLabels[index];
	}

	public String[][] getSourceLabels()
	{
		return new String[][] {sourceLabels};
	}

	public String[] getSourceLabels(int levelPowerOf2)
	{
		// Returns the field itself, so changes to the returned array change the labels.
		return sourceLabels;
	}

	public boolean testCrossPointConnection( int level, int source, int destination ) {
		// Level and destination are ignored; only the source is compared with the cached route.
		return (crosspointStatus == source);
	}

	// UMDInterface

	/**
	 * If passed in a non-0 destination, will return the same label as if 'source' routed to 0.
	 * @param destination
	 * @param levelID
	 * @return
	 */
	public String getConnectedLabel(int destination, int levelID) {
		// Looks up the label of the routed source; for example, status 1 gives "Input 2" unless it
		// has been relabelled.
		return getSourceLabel(levelID, crosspointStatus);
	}

	public String[] getConnectedLabels(int levelID) {
		return new String[] {getConnectedLabel(0, levelID)};
	}

	@Override
	public String getDeviceStatus() {
		return "OK";
	}

	@Override
	public void setDestinationLabel(int level, int dest, String label) {
		log.warn("setDestinationLabel - not persisted");
		// One label is shared by every level and destination index and lasts only as long as this
		// object.
		destinationLabel = label;
	}

	@Override
	public void setSourceLabel(int level, int source, String label) {
		log.warn("setSourceLabel - not persisted");
		// A source outside 0..1 throws ArrayIndexOutOfBoundsException.
		sourceLabels[source] = label; 
	}

	@Override
	public String[] getDestAliases(int levelId, int dest) {
		log.error("getDestAliases - not implemented");
		return null;
	}

	@Override
	public String[] getSrcAliases(int levelId, int src) {
		log.error("getSrcAliases - not implemented");
		return null;
	}

	@Override
	public void connectFreeSource(int levelId, int dest) {
		log.error("connectFreeSource - not implemented");
		
	}

	public Class<?>[] getCodebaseClasses() {
		// Lists this class and the two key-constant classes; HCO1822Proxy overrides this with a
		// longer list.
		Class[] aClazz = new Class[3];
        aClazz[0]     = HCO1821Proxy.class;
        aClazz[1]     = LatchProcessingKeys.class;
        aClazz[2]     = ThumbnailKeys.class;
        return aClazz;
	}
}
