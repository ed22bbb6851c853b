/**
 * Stand-in for the iControl host and the Densite frame: CardHost, the start, plays the host for one card.
 */
package com.briberia.icontrol.standin;
