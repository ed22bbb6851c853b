// Stand-in for the iControl host's parameter constants helper (ParameterConstantsHelper): the card code only names its class.
package com.briberia.densite.coreconstants;

public class ParameterConstantsHelper {
}
