/*
 * Relays parameters between the client and a backend service and presents the card as a routing
 * switcher with one video level, two sources and one destination. Pushes from the service arrive
 * in notificationFromTheService, which refreshes the cached parameters and the routed source
 * index. Every crosspoint query answers from that index. connectCrossPoint only sends a SET
 * request and leaves the index to be updated by the next push. Source and destination labels are
 * kept in memory only.
 */
package com.briberia.densite.card.SCO1421.proxy;

import com.briberia.densite.card.SCO1421.interfaces.SCO1421_Interface;
import com.briberia.densite.coreconstants.Probe_KEYS;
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

/**
 * Proxy of the SCO1421 card. It relays parameters between the client
 * and the backend service, and exposes the card as a routing switcher.
 */
public class SCO1421Proxy extends MTGenProxy implements SCO1421_Interface, RoutingSwitcherInterface, UMDInterface
{
	private static final long serialVersionUID = -3704811831071164505L;
	private static final String VIDEO_LEVEL_NAME = "Video";

	private static final Logger log = Logger.getLogger(SCO1421Proxy.class);
	/**
	 * Index of the source routed to the single output; it starts at 0 and is replaced only by
	 * values pushed from the service.
	 */
	private int crosspointStatus = 0;
	/**
	 * Labels for the two sources, indexed by source number; setSourceLabel overwrites entries
	 * here.
	 */
	private String[] sourceLabels = { "Input 1", "Input 2" };
	private String destinationLabel = "Output 1";
    private String switcherName;

	/**
	 * Creates a new SCO1421 proxy for the remote backend service.
	 */
	public SCO1421Proxy(MTGenericService_RI _backend, Map _nameList)
	{
		super(_backend, _nameList);
	}

	/**
	 * This is called from the backend service to notify that parameters
	 * from the local cache have changed.
	 */
	public void notificationFromTheService(HashMap hm)
	{
		// Do a check for every key to be sure that this key belongs to us
		Object x;
		HashMap tempTable = hm;
		Set keyset = tempTable.keySet();
		Object[] key = keyset.toArray();

		// Int-array keys are event descriptors whose first element picks the handling, while
		// String keys are single parameter updates copied into the cache.
		for (int i = 0; i < tempTable.size(); i++)
		{
			if (key[i] instanceof int[])
			{
				int[] eventType = (int[]) key[i];

				// Event 1000 carries a whole parameter map that replaces the cache; the switcher
				// name is read from it only when the map also has a vManualSwitchRCP entry.
				if (eventType[0] == 1000)
				{
					x = hm.get(eventType);
					if (x instanceof Map)
					{
						myParameters = (Map) x;
						MTParameter mtParam = (MTParameter) myParameters.get("vManualSwitchRCP");
						if (mtParam != null)
						{
							Integer n = null;
							n = (Integer) mtParam.getValue();
							if (n != null)
							{
								updateCPCommand(n);
							}

							mtParam = (MTParameter) myParameters.get("rSwitcherName");
							switcherName = (String) mtParam.getValue();
						}
					}
				}
				else if (eventType[0] == 60000 && eventType[1] == 50246)
				{
					Integer n = null;
					n = (Integer) hm.get(key[i]);
					if (n != null)
					{
						updateCPCommand(n);
					}
				}
			}
			else if (key[i] instanceof String)
			{
				myParameters.put(key[i], hm.get(key[i]));
			}
		}
	}

	private void updateCPCommand(Integer n)
	{
		crosspointStatus = n.intValue();
	}

	/**
	 * Only the source is checked and sent, so level and destination are ignored. crosspointStatus
	 * is not changed here; it changes when the service pushes the new value back.
	 */
	public void connectCrossPoint(int[] level, int source, int[] destination) throws RemoteException, ParameterException
	{
		if ((source < 0) || (source > 1))
		{
			throw new ParameterException("Invalid source index " + source + ".");
		}
		setParameter("vManualSwitchRCP", "SET", new Integer(source));
	}

	public int[][] getAllCrossPointsStatus()
	{
		// One level by one destination, holding the routed source index.
		int[][] result = new int[1][1];
		result[0][0] = crosspointStatus;
		return result;
	}

	public int[] getConnectedDestinations(int level, int source)
	{
		// Returns {0}, the only destination, when the source is routed, else an empty array; e.g.
		// crosspointStatus 1 and source 1 give {0}.
		return source == crosspointStatus ? new int[1] : new int[0];
	}

	public int getConnectedSource(int level, int destination)
	{
		return crosspointStatus;
	}

	public String getDestinationLabel(int level, int index)
	{
		return destinationLabel;
	}

	public String[][] getDestinationLabels()
	{
		return new String[][] { { destinationLabel } };
	}

	public String[] getDestinationLabels(int level)
	{
		return new String[] { destinationLabel };
	}

	public String getLevelLabel(int index)
	{
		return VIDEO_LEVEL_NAME;
	}

	public String[] getLevelLabels()
	{
		return new String[] { VIDEO_LEVEL_NAME };
	}

	public int[][] getMatrixLayout()
	{
		// Layout row for the single level: 2 sources and 1 destination.
		int[][] layout = new int[1][2];
		layout[0][0] = 2;
		layout[0][1] = 1;
		return layout;
	}

	public String getRoutingSwitcherName()
	{
		return switcherName;
	}

	public String getSourceLabel(int level, int index)
	{
		return sourceLabels[index];
	}

	public String[][] getSourceLabels()
	{
		return new String[][] { sourceLabels };
	}

	public String[] getSourceLabels(int level)
	{
		return sourceLabels;
	}

	public boolean testCrossPointConnection(int level, int source, int destination)
	{
		return crosspointStatus == source;
	}

	/**
	 * The destination is ignored; the label is looked up by the routed source index.
	 */
	public String getConnectedLabel(int destination, int levelID)
	{
		return getSourceLabel(levelID, crosspointStatus);
	}

	public String[] getConnectedLabels(int levelID)
	{
		return new String[] { getConnectedLabel(0, levelID) };
	}

	public String getDeviceStatus()
	{
		return "OK";
	}

	public void setDestinationLabel(int level, int dest, String label)
	{
		log.warn("setDestinationLabel - not persisted");
		this.destinationLabel = label;
	}

	public void setSourceLabel(int level, int source, String label)
	{
		log.warn("setSourceLabel - not persisted");
		this.sourceLabels[source] = label;
	}

	public String[] getDestAliases(int levelId, int dest)
	{
		log.error("getDestAliases - not implemented");
		return null;
	}

	public String[] getSrcAliases(int levelId, int src)
	{
		log.error("getSrcAliases - not implemented");
		return null;
	}

	public void connectFreeSource(int levelId, int dest)
	{
		log.error("connectFreeSource - not implemented");
	}

	public Class<?>[] getCodebaseClasses()
	{
		return new Class<?>[] { SCO1421Proxy.class, Probe_KEYS.class };
	}
}
