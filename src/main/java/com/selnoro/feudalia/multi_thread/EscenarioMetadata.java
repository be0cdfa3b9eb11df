/*
 * Describes one scenario. EscenarioCatalogo filters on esEscenarioAleatorio, and on
 * getDificultadMinima compared with <= against the current skill. The other getters supply
 * presentation text, tips, setup flags, rating thresholds and the year count.
 */
package com.selnoro.feudalia.multi_thread;

public interface EscenarioMetadata
{
	abstract public int getIndice();
	abstract public String getNombre();
	abstract public boolean esEscenarioAleatorio();
	abstract public boolean cumpleDificultadAutomatica();
	abstract public boolean robaUnTrabajadorMejoradoEnSetup();
	abstract public String getTextoPresentacion();
	abstract public String[] getConsejosIniciales();
	abstract public int getDificultadMinima();
	abstract public boolean esEscenarioAccesible();
	abstract public int[] getBaremoCalificacion();
	abstract public int getAnosFinPartida();
	abstract public boolean comienzaConRecaudadorDescartado();
}
