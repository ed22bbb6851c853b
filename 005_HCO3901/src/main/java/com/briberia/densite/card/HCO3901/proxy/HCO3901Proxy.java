/*
 * Exposes the card to routing clients as a matrix with one output and two or three inputs, where
 * connecting a source writes the vManualSwitchRCP parameter. Source labels are held only in this
 * object and are reset to defaults whenever update3rdInputSupport changes the input count.
 */
package com.briberia.densite.card.HCO3901.proxy;

import com.briberia.densite.card.HCO18XX.proxy.HCO1822Proxy;
import com.briberia.densite.coreconstants.LatchProcessingKeys;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.icontrol.sas.common.SignatureSubscriber;
import com.briberia.icontrol.service.MTGenericService_RI;
import com.briberia.icontrol.service.ParameterException;
import com.briberia.module.signature.proxy.ServiceSignatureProxy;

import java.util.Map;

import org.apache.log4j.Logger;

public class HCO3901Proxy extends HCO1822Proxy
{
    private static final long serialVersionUID = 1L;

    private static final Logger log = Logger.getLogger(HCO3901Proxy.class);

    private int nbrInputs = 3;

    private static final String[] DEFAULT_SOURCE_LABELS = {"Input 1", "Input 2", "Input 3"};

    /**
     * Cloned so that setSourceLabel writes to this instance's copy and not to the shared
     * DEFAULT_SOURCE_LABELS.
     */
    private String[] sourceLabels = (String[]) DEFAULT_SOURCE_LABELS.clone();

    public HCO3901Proxy(MTGenericService_RI _backend, Map _nameList)
    {
        super(_backend, _nameList);
    }

    public String getSourceLabel(int level, int index)
    {
        return sourceLabels[index];
    }

    public String[][] getSourceLabels()
    {
        return new String[][] {
            sourceLabels
        };
    }

    /**
     * Returns the live array, so a caller's writes change the labels; level is not consulted, as
     * there is a single level.
     */
    public String[] getSourceLabels(int level)
    {
        return sourceLabels;
    }

    public void setSourceLabel(int level, int source, String label)
    {
        log.warn("setSourceLabel - not persisted");
        sourceLabels[source] = label;
    }

    public void connectCrossPoint(int[] level, int source, int[] destination) throws java.rmi.RemoteException,
        com.briberia.icontrol.service.ParameterException
    {
        // Only source is checked, against nbrInputs; level and destination are not used. With two
        // inputs, source 2 is rejected.
        if (0 <= source && source < nbrInputs)
        {
            setParameter("vManualSwitchRCP", "SET", new Integer(source));
        }
        else
        {
            throw new ParameterException("Invalid source index " + source + ".");
        }
    }

    public void update3rdInputSupport(boolean isInput3Supported)
    {
        nbrInputs = isInput3Supported ? 3 : 2;
        // Replaces the array with defaults and drops any labels set earlier; for example, false
        // gives {"Input 1", "Input 2"}.
        sourceLabels = new String[nbrInputs];
        for (int i = 0; i < nbrInputs; i++)
        {
            sourceLabels[i] = DEFAULT_SOURCE_LABELS[i];
        }
    }

    public int[][] getMatrixLayout()
    {
        int[][] layout = new int[1][2];
        // The layout follows nbrInputs, so it changes after update3rdInputSupport.
        layout[0][0] = nbrInputs;
        layout[0][1] = 1;
        return layout;
    }

    public Class<?>[] getCodebaseClasses()
    {
        return new Class[] {HCO3901Proxy.class, HCO1822Proxy.class, LatchProcessingKeys.class, ThumbnailKeys.class,
            SignatureSubscriber.class, ServiceSignatureProxy.class};
    }
}
