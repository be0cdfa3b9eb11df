/*
 * Manages the game's master cards in two places: a shuffled deck and a list of face-up available
 * masters that the player can choose from. Both constructors fill the deck, shuffle it and draw
 * the first available masters. Later calls move masters between deck and available list: drawing
 * replacements, taking one to play, putting one back under the deck, or filtering out masters
 * whose lodging type cannot be used. The KC_ methods change state first, then wait on the logic
 * context's completion event before queuing the matching animation.
 */
package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.kinematics.KinematicDesdeM1_DisponiblesA;
import com.selnoro.feudalia.kinematics.KinematicDesdeM1_RoboA;
import com.selnoro.feudalia.kinematics.KinematicDesdeSlotA;
import com.selnoro.feudalia.logic_thread.ArrayListUtils;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Aprendiz;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Bailarin;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Bufon;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Condesa;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.ConstructorArados;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Gourmet;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.GranLenador;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Infanta;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Instructor;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Mecenas;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Ordenador;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Pocero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Sastre;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Tesorero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Albanil;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Alfarero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Aparejador;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Arquitecto;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Bandido;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.BuscadorSetas;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.CabanaBarro;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.CabanaMadera;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Carpintero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.CarpinteroObra;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Comadrona;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.CompradorMaterial;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Conde;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.CortadorBloques;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.CriadorCerdos;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Escultor;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.EspeculadorGrano;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Flautista;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Ladrillero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.MaestroGremial;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Panadero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Reforestador;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.Sembrador;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.TalladorGargolas;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

import java.util.ArrayList;
import java.util.Iterator;

public class MazoMaestrosN_1 {
    /**
     * Hidden pile the available masters are drawn from; masters can also be returned to its
     * bottom.
     */
    private final Deck m_Deck;
    /**
     * Face-up masters the player can choose from; getDisponibles hands out this same list, so
     * changes made by callers change this state.
     */
    private final ArrayList<MasterDef> m_Disponibles;
    /**
     * Only the second constructor can set this to true; the standard deck always builds with it
     * false.
     */
    private final boolean m_SwModoAprendizaje;
    
    // -----------------------------------------------------------------------    
    public MazoMaestrosN_1(boolean ai_SwIncluyeDificiles) throws FeudaliaException
    {
        // Standard deck: a fixed set of masters, plus one more when ai_SwIncluyeDificiles is true.
        m_Deck = new Deck();
        m_Disponibles = new ArrayList();
        
        m_Deck.put( new Aprendiz() );
        m_Deck.put( new Bandido() );
        m_Deck.put( new ConstructorArados() );
        m_Deck.put( new Gourmet() );
        m_Deck.put( new Mecenas() );
        m_Deck.put( new Pocero() );
        m_Deck.put( new Tesorero() );
        m_Deck.put( new Albanil() );
        m_Deck.put( new Alfarero() );
        m_Deck.put( new Aparejador() );
        m_Deck.put( new BuscadorSetas() );
        m_Deck.put( new CabanaBarro() );
        m_Deck.put( new CabanaMadera() );
        m_Deck.put( new Carpintero() );
        m_Deck.put( new CarpinteroObra() );
        m_Deck.put( new Comadrona() );
        m_Deck.put( new Conde() );
        m_Deck.put( new CriadorCerdos() );
        m_Deck.put( new Escultor() );
        m_Deck.put( new Flautista() );
        m_Deck.put( new GranLenador() );
        m_Deck.put( new Instructor() );
        m_Deck.put( new Ladrillero() );
        m_Deck.put( new MaestroGremial() );
        m_Deck.put( new Ordenador() );
        m_Deck.put( new Panadero() );
        m_Deck.put( new Reforestador() );
        m_Deck.put( new Sembrador() );
        m_Deck.put( new TalladorGargolas() );
        m_Deck.put( new Arquitecto() );
        m_Deck.put( new CortadorBloques() );
        m_Deck.put( new CompradorMaterial() );
        // Only master that depends on the flag; without it the deck holds one card fewer.
        if ( ai_SwIncluyeDificiles)
            m_Deck.put( new Bufon() );
        m_Deck.put( new Condesa() );
        m_Deck.put( new Infanta() );
        m_Deck.put( new Bailarin() );
        m_Deck.put( new Sastre());
        m_Deck.put( new EspeculadorGrano() );
        

        
        // Shuffling must come before the draw below, otherwise the first five available would
        // always be the same masters.
        m_Deck.shuffle();
        m_SwModoAprendizaje = false;
        // Five available masters at start; if the deck held fewer, nuevasDisponibles just returns
        // fewer.
        nuevasDisponibles( 5 );
    }
    
    // -----------------------------------------------------------------------    
    public MazoMaestrosN_1( ArrayList<MasterDef> ai_Maestros, int ai_Disponibles, boolean ai_SwBarajaAntesDeSacarDisponibles, boolean ai_SwModoAprendizaje ) throws FeudaliaException
    {
        // Custom deck built from a given list of masters, used for set-ups such as the learning
        // mode.
        m_Deck = new Deck();
        m_Disponibles = new ArrayList();

        for( MasterDef master : ai_Maestros )
            m_Deck.put( master );
        // When this flag is false, the available masters are drawn before any shuffle, so which
        // ones come out depends on the order of ai_Maestros.
        if ( ai_SwBarajaAntesDeSacarDisponibles )
            m_Deck.shuffle();
        nuevasDisponibles( ai_Disponibles );
        // Either way the deck is shuffled exactly once, so what remains in the deck is random.
        if ( !ai_SwBarajaAntesDeSacarDisponibles )
            m_Deck.shuffle();

        m_SwModoAprendizaje = ai_SwModoAprendizaje;
    }

    // -----------------------------------------------------------------------    
    public boolean esModoAprendizaje()
    {
        return m_SwModoAprendizaje;
    }
    
    // -----------------------------------------------------------------------    
    /**
     * Ajusta el mazo y los maestros disponibles al tipo de alojamientos
     * disponibles
     * @param ai_TipoFeudoPermitido Los tipos de feudos que hay disponibles
     * operativos
     * @return 0: Los maestros descartados 1: Los maestros colocados
     * desde el mazo  
     * @throws FeudaliaException 
     */
    public ArrayList<MasterDef>[] ajustaTipoAlojamientos( boolean[] ai_TipoFeudoPermitido ) throws FeudaliaException
    {
        // The deck's content is filtered first, so the replacements drawn below come from a deck
        // that no longer holds masters needing a disallowed feud type.
        removeTipoAlojamientos( m_Deck.getContenido(), ai_TipoFeudoPermitido );
        // Only masters removed from the available list need replacing; those removed from the deck
        // are simply dropped.
        ArrayList<MasterDef> disponiblesBorrados = removeTipoAlojamientos( m_Disponibles, ai_TipoFeudoPermitido );
        ArrayList<MasterDef> reemplazoBorradas = new ArrayList();
        // One draw per removed master. For example, 2 removed with 1 card left in the deck gives 1
        // real replacement and 1 null entry, because nuevaDisponible returns null on an empty
        // deck.
        for( int i = 0 ; i < disponiblesBorrados.size() ; i++ )
            reemplazoBorradas.add( nuevaDisponible()  );
        return new ArrayList[]{ disponiblesBorrados, reemplazoBorradas  };
    }


    /**
     * Elimina los maestros de un vector basandose en los tipos de alojamiento
     * permitidos
     * @param ai_V el vector a modificar
     * @param ai_TipoFeudoPermitido la lista de si/no si se permite cada tipo
     * @return los maestros borrados del vector
     */
    private static ArrayList<MasterDef> removeTipoAlojamientos( ArrayList<MasterDef> ai_V, boolean[] ai_TipoFeudoPermitido  )
    {
        ArrayList<MasterDef>  removed= new ArrayList();
        // Removes through the iterator so the list can be changed while it is walked without a
        // ConcurrentModificationException.
        Iterator<MasterDef> it = ai_V.iterator();
        while( it.hasNext() )
        {
            MasterDef master = it.next();
            // Every type other than 4 is used as an index into ai_TipoFeudoPermitido, so the array
            // must cover every lodging type in use.
            int tipo = master.getTipoFeudoParaAlojar();
            
            // El tipo 4 no necesita alojamiento y nunca se borra
            if ( tipo != 4 )
            {
                if ( !ai_TipoFeudoPermitido[ tipo ])
                {
                    removed.add( master );
                    it.remove();
                }
            }
                    
        }
        return removed;
    }
    
    
    // -----------------------------------------------------------------------    
    /**
     * Examina la primera carta del mazo.
     */
    public MasterDef examinaPrimera()
    {
        // Only looks at the top card; neither the deck nor the available list changes.
        return (MasterDef) m_Deck.examinarPrimera();    
    }
    
    
    // -----------------------------------------------------------------------    
    private void  addDisponible( MasterDef ai_Master ) throws FeudaliaException
    {
        m_Disponibles.add( ai_Master );
    }
    // -----------------------------------------------------------------------    
    public ArrayList<MasterDef> nuevasDisponibles( int ai_Cuantas ) throws FeudaliaException
    {
        // Holds only the masters actually drawn. Asking for 5 with 3 left in the deck returns 3,
        // and asking for 0 returns an empty list.
        ArrayList<MasterDef> v = new ArrayList();
        for( int i = 0 ; i < ai_Cuantas ; i++ )
        {
            MasterDef master = (MasterDef) m_Deck.robar1();
            // A null draw is treated as an empty deck and skipped; the loop still runs all
            // ai_Cuantas times.
            if ( master != null )
            {
                addDisponible( master );
                v.add( master );
            }
        }
        return v;
    }
    // -----------------------------------------------------------------------
    public int getCuantasDisponibles()
    {
        return m_Disponibles.size();
    }
    // -----------------------------------------------------------------------    
    public int getCuantasEnMazo()
    {
        return m_Deck.getSize();
    }
    // -----------------------------------------------------------------------
    public MasterDef getDisponible(int ai_Index)
    {
        return m_Disponibles.get(ai_Index);
    }
    // -----------------------------------------------------------------------    
    public ArrayList<MasterDef> getDisponibles()
    {
        return m_Disponibles;
    }
    // -----------------------------------------------------------------------    
    public void extraeDisponible( MasterDef ai_Master ) throws FeudaliaException
    {
        // Removal uses equals, takes out only the first match, and throws if the master is not
        // currently available.
        if ( !m_Disponibles.remove( ai_Master ))
            throw new FeudaliaException("El maestro no está disponible para extraer." );
    }

    // -----------------------------------------------------------------------    
    public MasterDef nuevaDisponible() throws FeudaliaException
    {
        // Returns null when the deck is empty, so callers must handle a missing replacement.
        MasterDef r = null;
        ArrayList<MasterDef> v= nuevasDisponibles(1);
        if ( !v.isEmpty())
            r = v.get( 0 );
        return r;
    }

    // -----------------------------------------------------------------------    
    public MasterDef KC_nuevoDisponible( FeudaliaLogicCtx ai_Ctx ) throws FeudaliaException
    {
        MasterDef r = null;
        ArrayList<MasterDef> v= nuevasDisponibles(1);
        if ( !v.isEmpty())
            r = v.get( 0 );
        if ( r != null )
        {
            // The animation is queued only after a master was really drawn; with an empty deck
            // nothing is shown and null is returned.
            ai_Ctx.waitForCompletionEvent();
            ai_Ctx.pushKinematic( new KinematicDesdeM1_RoboA(r.buildLogicCardBound_Front(),KinematicDesdeM1_RoboA.A_DISPONIBLES));
        }
        return r;
    }
    
    // -----------------------------------------------------------------------    
    public void KC_despedido_A_Disponible( FeudaliaLogicCtx ai_Ctx, MasterDef ai_Master ) throws FeudaliaException
    {
        // Adds without checking for duplicates; a master already in the list would appear twice.
        addDisponible( ai_Master );
        ai_Ctx.waitForCompletionEvent();
        ai_Ctx.pushKinematic( new KinematicDesdeSlotA( ai_Master, KinematicDesdeSlotA.A_MAESTRO_DISPONIBLE ));
    }
    
    
    // -----------------------------------------------------------------------    
    public void KC_disponible_A_BajoMazo( FeudaliaLogicCtx ai_Ctx, MasterDef ai_Master ) throws FeudaliaException
    {
        // The check comes before putUnder, so when the master is not available the deck is left
        // unchanged and the exception is thrown.
        if ( !m_Disponibles.remove( ai_Master ))
            throw new FeudaliaException("El maestro no está disponible para poner bajo el mazo." );
        m_Deck.putUnder( ai_Master );
        ai_Ctx.waitForCompletionEvent();
        ai_Ctx.pushKinematic( new KinematicDesdeM1_DisponiblesA( ai_Master, KinematicDesdeM1_DisponiblesA.BAJO_MAZO_M1 ));
    }
    
    // -----------------------------------------------------------------------    
    public MasterDef KC_disponibleAleatorio_A_BajoMazo( FeudaliaLogicCtx ai_Ctx ) throws FeudaliaException
    {
        // Picks the master at random; the actual move and its animation go through
        // KC_disponible_A_BajoMazo.
        int index = ArrayListUtils.randomIndex( m_Disponibles );
        MasterDef master = m_Disponibles.get( index );
        KC_disponible_A_BajoMazo( ai_Ctx, master );
        return master;
    }

    // -----------------------------------------------------------------------    
    public MasterDef primeraRobo_A_BajoMazo() throws FeudaliaException
    {
        // Top card moves to the bottom, so the deck size stays the same and the returned master is
        // the one just cycled.
        MasterDef master = (MasterDef) m_Deck.robar1();
        m_Deck.putUnder( master );
        return master;
    }
    

    // -----------------------------------------------------------------------    
    /**
     * Obtiene los maestros candidatos para ser jugados, teniendo en cuenta
     * los feudos con PVs del tipo de alojamiento de cada maestro
     * @param ai_Feudos los feudos del jugador
     * @return la lista de maestros que se pueden jugar
     */
    ArrayList<MasterDef> getCandidatos( FeudDef[] ai_Feudos )
    {
        // Filters the available list without changing it and keeps its order.
        ArrayList<MasterDef> v = new ArrayList();
        
        for( MasterDef master : m_Disponibles )
        {
            // Masters of type 4 need no lodging, so they are always candidates whatever feuds the
            // player has.
            if ( master.getTipoFeudoParaAlojar()== 4 )
                v.add( master );
            else
            {
                int tipo = master.getTipoFeudoParaAlojar();
                for( int i = 0; i < ai_Feudos.length ; i++ )
                {
                    // A feud counts only if its type matches and its PVs are above zero; a
                    // matching feud with 0 PVs does not make the master playable.
                    if ( ai_Feudos[i].getTipoFeudo() == tipo && ai_Feudos[i].getPVs() > 0 )
                    {
                        v.add( master );
                        // Stops at the first matching feud so a master is added at most once, even
                        // when several feuds would fit.
                        break;
                    }
                }                
            }
        }
        return v;
    }    
    
    
}
