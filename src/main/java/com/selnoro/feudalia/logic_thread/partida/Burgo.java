/*
 * Keeps the ordered cards, masters and vassals, held in one burgo slot of a feud. A card's
 * position in the list is its sub-slot index, which `getSlotLocator` turns into a screen locator.
 * The methods that lodge, remove or move a master (KC_alojaMaestro, KC_desalojaMaestro,
 * KC_mueveMaestro) first change the list and the card's owner. They then wait on the context's
 * completion event before pushing a kinematic animation, so each move plays after the previous
 * one. A level-1 Mecenas lodged here is put at index 0 and the other cards shift along. Vassals
 * travel with a non-Mecenas master when it leaves or moves, but not with a Mecenas.
 */
package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.kinematics.KinematicDesdeM1_DisponiblesA;
import com.selnoro.feudalia.kinematics.KinematicDesdeM2_MazoA;
import com.selnoro.feudalia.kinematics.KinematicDesdeSlotA;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.CardDef;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.master2.Cardenal;
import com.selnoro.feudalia.logic_thread.cardSpecific.master2.Platero;
import com.selnoro.feudalia.logic_thread.cardSpecific.master2.Vidriero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Mecenas;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

import java.util.ArrayList;
import java.util.Iterator;

public class Burgo {

	private FeudDef m_Feudo;
	private int m_Index;
	/**
	 * List order is the sub-slot order; several methods compute slot locators from these indexes.
	 */
	private ArrayList<CardDef> m_CartasEnBurgo;
	boolean m_SwOcupado;


	Burgo( FeudDef ai_Feudo, int ai_Index ) {
		m_Feudo = ai_Feudo;
		m_Index = ai_Index;
		m_CartasEnBurgo = new ArrayList<CardDef>();
		m_SwOcupado = false;
		}


	public FeudDef getOwner() { return(m_Feudo); }

	public int getIndex() { return(m_Index); }

	public int getCuantasCartasEnBurgo() {
		return( m_CartasEnBurgo.size() );
		}


	public boolean estaVacio() {
		return( m_CartasEnBurgo.size() == 0 );
		}

	
	/**
	 * An index outside the list makes `ArrayList.get` throw `IndexOutOfBoundsException`.
	 */
	public CardDef getCartaEnBurgo( int ai_Index ) {
		return( m_CartasEnBurgo.get(ai_Index) );
		}



	/**
	 * Returns the first Mecenas found, or null if there is none.
	 */
	public Mecenas getMaestroMecenas() {
		ArrayList<MasterDef> v = this.getMaestros(Burgo.MAESTRO_MECENAS);
		if ( v.size() > 0 ) {
			return( (Mecenas)v.get(0) );
			}
		return( null );
		}


	/**
	 * Returns the first master that is not a Mecenas, or null. `puedeAlbergarMaestro` allows at
	 * most one such master.
	 */
	public MasterDef getMaestroNoMecenas() {
		ArrayList<MasterDef> v = this.getMaestros(Burgo.MAESTROS_NO_MECENAS);
		if ( v.size() > 0 ) {
			return( v.get(0) );
			}
		return( null );
		}



	/**
	 * Returns the non-Mecenas master only when it can be untapped; both "no master" and "cannot
	 * untap" give null.
	 */
	public MasterDef tieneMaestroDestapeable() {
		MasterDef master = this.getMaestroNoMecenas();
		if ( master == null ) return( null );
		return( master.puedeDestapear()? master : null );
		}



	/**
	 * Matches on the exact runtime class, so a subclass of `ai_Clase` is not found. Returns the
	 * first match.
	 */
	public Object estaEstaCartaAlojada( Class ai_Clase ) {
		Object obj;
		for ( int i = 0; i < m_CartasEnBurgo.size(); i++ ) {
			obj = this.m_CartasEnBurgo.get(i);
			if ( obj.getClass() == ai_Clase ) return( obj );
			}
		return( null );
		}



	void KC_alojaMaestro( FeudaliaLogicCtx ai_Ctx, MasterDef ai_Maestro )
		throws FeudaliaException {

		// Fails before anything changes, so a refused master leaves the list and the animations
		// untouched.
		if ( ! this.puedeAlbergarMaestro(ai_Maestro) ) {
			throw new FeudaliaException( "Este burgo no puede albergar a este maestro " + ai_Maestro.toString() );
			}

		Partida partida = this.getOwner().getOwner().getPartida();
		if ( ai_Maestro.getNivel() == 1 ) {
			ai_Ctx.waitForCompletionEvent();
			// A level-1 Mecenas takes index 0. The slot locators are computed with i+1 before the
			// insert, so they already point at the shifted positions. Example: [master, vassal]
			// animates to sub-slots 1 and 2, then the Mecenas lands in 0.
			if ( ai_Maestro instanceof Mecenas ) {
	 
				ArrayList<Object> aMover = new ArrayList<Object>();
				ArrayList<String> destino = new ArrayList<String>();
				for ( int i = 0; i <= m_CartasEnBurgo.size()-1; i++ ) {
					aMover.add( m_CartasEnBurgo.get(i) );
					destino.add( this.getSlotLocator(i+1) );
					}

				ai_Ctx.pushKinematic( new KinematicDesdeSlotA(aMover, destino) );

				ai_Ctx.waitForCompletionEvent();
	 
				m_CartasEnBurgo.add( 0, ai_Maestro );
				ai_Maestro.setOwner( this );
				ai_Ctx.pushKinematic(
					new KinematicDesdeM1_DisponiblesA(ai_Maestro, this.getSlotLocator(0)) );

				} else {
				// Other level-1 masters are appended, and the size taken after the add gives the
				// new last sub-slot.
				m_CartasEnBurgo.add( ai_Maestro );
				ai_Maestro.setOwner( this );
				ai_Ctx.pushKinematic(
					new KinematicDesdeM1_DisponiblesA(
						ai_Maestro,
						this.getSlotLocator(this.getCuantasCartasEnBurgo()-1) ) );
				}
			} else {
			// Masters of other levels come from their level-2 deck; `getKinematicDesdeM2MazoA`
			// picks the pile animation by class.
			m_CartasEnBurgo.add( ai_Maestro );
			ai_Maestro.setOwner( this );
			ai_Ctx.pushKinematic(
				new KinematicDesdeM2_MazoA(
					ai_Maestro.buildLogicCardBound_Front(),
					Burgo.getKinematicDesdeM2MazoA(ai_Maestro),
					this.getSlotLocator(this.getCuantasCartasEnBurgo()-1)
					)
				);
			}


		ai_Ctx.waitForCompletionEvent();

		// The lodge callback runs only after the arrival animation has completed, and an automatic
		// tap follows if the master can tap.
		ai_Maestro.CB_alojar( partida );

		if ( ai_Maestro.puedeTapear() ) {
			ai_Maestro.CB_tapAutomatico( partida );
			}
		}




	/**
	 * Gives -1 for any class other than Vidriero, Platero or Cardenal; the same holds for
	 * `getKinematicDesdeSlotA_M2`.
	 */
	private static int getKinematicDesdeM2MazoA( Object ai_Maestro ) {
		if ( ai_Maestro instanceof Vidriero ) {
			return( KinematicDesdeM2_MazoA.DESDE_MAZO_VIDRIERO );
			} else if ( ai_Maestro instanceof Platero ) {
			return( KinematicDesdeM2_MazoA.DESDE_MAZO_PLATERO );
			} else if ( ai_Maestro instanceof Cardenal ) {
			return( KinematicDesdeM2_MazoA.DESDE_MAZO_CARDENAL );
			} else {
			return( -1 );
			}
		}



	private static int getKinematicDesdeSlotA_M2( Object ai_Maestro ) {
		if ( ai_Maestro instanceof Vidriero ) {
			return( KinematicDesdeSlotA.A_MAZO_VIDRIERO );
			} else if ( ai_Maestro instanceof Platero ) {
			return( KinematicDesdeSlotA.A_MAZO_PLATERO );
			} else if ( ai_Maestro instanceof Cardenal ) {
			return( KinematicDesdeSlotA.A_MAZO_CARDENAL );
			} else {
			return( -1 );
			}
		}





	ArrayList<VassalDef> KC_desalojaMaestro(
		FeudaliaLogicCtx ai_Ctx, Partida ai_Partida, MasterDef ai_Maestro )
		throws FeudaliaException {

		// `remove` reports whether the master was here; if not, nothing is changed and an
		// exception is thrown.
		if ( ! m_CartasEnBurgo.remove(ai_Maestro) ) {
			throw new FeudaliaException( "En este burgo no está este maestro " + ai_Maestro.toString() );
			}

		ai_Maestro.setOwner( null );

		// Only a non-Mecenas master takes the burgo's vassals with it; after a Mecenas leaves, the
		// result is null, so callers must allow for null.
		ArrayList<VassalDef> r;
		if ( ! (ai_Maestro instanceof Mecenas) ) {
			r = this.quitaVasallos();
			} else {
			r = null;
			}

		if ( ai_Maestro.getNivel() == 1 ) {
			ai_Partida.getMazoMaestrosN1().KC_despedido_A_Disponible(
				ai_Partida.getCtx(), ai_Maestro );
			
			// With the Mecenas gone from index 0, each remaining card has moved down by one, so
			// each is animated to its new index i.
			if ( ai_Maestro instanceof Mecenas ) {
				if( !m_CartasEnBurgo.isEmpty() ) {
					ArrayList<Object> aMover = new ArrayList<Object>();
					ArrayList<String> destino = new ArrayList<String>();
					for ( int i = 0; i <= m_CartasEnBurgo.size()-1; i++ ) {
						aMover.add( m_CartasEnBurgo.get(i) );
						destino.add( this.getSlotLocator(i) );
						}

					ai_Ctx.waitForCompletionEvent();
					ai_Ctx.pushKinematic( new KinematicDesdeSlotA(aMover, destino) );
					}
				}
			} else {
			// Masters that are not level 1 are replenished into their pile in the cathedral, then
			// animated to that pile.
			ai_Partida.getCatedral().getMazo( ai_Maestro.getClass() ).repon();
			ai_Ctx.waitForCompletionEvent();
			ai_Ctx.pushKinematic(
				new KinematicDesdeSlotA(
					ai_Maestro, Burgo.getKinematicDesdeSlotA_M2(ai_Maestro)) );
			}

		return( r );
		}




	void KC_mueveMaestro( FeudaliaLogicCtx ai_Ctx, MasterDef ai_Maestro, Burgo ai_BurgoDestino )
		throws FeudaliaException {

		ArrayList<Object> objAmover = new ArrayList<Object>();
		ArrayList<String> destino = new ArrayList<String>();

		// The source list loses the master before the destination gets it, so a move within the
		// same burgo cannot place it twice.
		m_CartasEnBurgo.remove( ai_Maestro );
		
		// The master is appended, taking the destination's last sub-slot, even when it is a
		// Mecenas.
		ai_BurgoDestino.m_CartasEnBurgo.add( ai_Maestro );
		ai_Maestro.setOwner( ai_BurgoDestino );
		objAmover.add( ai_Maestro );
		destino.add( ai_BurgoDestino.getSlotLocator(ai_BurgoDestino.getCuantasCartasEnBurgo()-1) );

		// The source's vassals are appended one by one after the master, and each gets the
		// destination's new last sub-slot.
		if ( ! (ai_Maestro instanceof Mecenas) ) {
			ArrayList<VassalDef> v = this.quitaVasallos();
			for ( VassalDef vasallo : v ) {
				ai_BurgoDestino.m_CartasEnBurgo.add( vasallo );
				objAmover.add( vasallo );
				destino.add( ai_BurgoDestino.getSlotLocator(ai_BurgoDestino.getCuantasCartasEnBurgo()-1) );
				}
			} else {
			// A Mecenas leaves its vassals behind; they are re-animated to their new, shifted
			// indexes in this burgo.
			for ( int i = 0; i < m_CartasEnBurgo.size(); i++ ) {
				objAmover.add( m_CartasEnBurgo.get(i) );
				destino.add( this.getSlotLocator(i) );
				}
			}

		// The move callback runs before the wait, while all the animation targets are already set.
		ai_Maestro.CB_mover( this.getOwner().getOwner().getPartida() );

		ai_Ctx.waitForCompletionEvent();

		ai_Ctx.pushKinematic( new KinematicDesdeSlotA(objAmover, destino) );
		}




	/**
	 * Appends with no check, no owner change and no animation; callers handle those.
	 */
	void ponVasallo( VassalDef ai_Vassal ) {
		m_CartasEnBurgo.add( ai_Vassal );
		}


	void ponVasallos( ArrayList<VassalDef> ai_Vassal ) {
		for ( CardDef card : ai_Vassal ) {
			m_CartasEnBurgo.add(card);
			}
		}



	/**
	 * Removes vassals in place through the iterator, which avoids
	 * `ConcurrentModificationException`. Masters keep their relative order, and the vassals are
	 * returned in the order they held.
	 */
	ArrayList<VassalDef> quitaVasallos() {
		ArrayList<VassalDef> v = new ArrayList<VassalDef>();
		Iterator<CardDef> it = m_CartasEnBurgo.iterator();
		while ( it.hasNext() ) {
			CardDef card = it.next();
			if ( card instanceof VassalDef ) {
				v.add( (VassalDef)card );				
				it.remove();
				}
			}
		return( v );
		}


	/**
	 * Filter codes for `getMaestros`; each one selects a single predicate.
	 */
	public static final int MAESTROS_PROCESABLES = 0;
	public static final int MAESTROS_DESTAPEABLES = 1;
	public static final int MAESTROS_TAPEABLES = 2;
	public static final int MAESTRO_MECENAS = 3;
	public static final int MAESTROS_NO_MECENAS = 4;		
	public static final int MAESTROS_CB_ABARATAR_PROCESABLE = 5;
	public static final int MAESTROS_NIVEL_2 = 6;
	public static final int TODOS_MAESTROS = 7;
	

	/**
	 * The result keeps list order. A filter code outside the constants matches nothing and gives
	 * an empty list.
	 */
	public ArrayList<MasterDef> getMaestros( int ai_Filtro ) {
		ArrayList<MasterDef> v = new ArrayList<MasterDef>();
		Iterator<CardDef> it = m_CartasEnBurgo.iterator();
		while ( it.hasNext() ) {
			CardDef card = it.next();
			if ( card instanceof MasterDef ) {
				MasterDef master = (MasterDef)card;
				if ( ai_Filtro == Burgo.TODOS_MAESTROS ) {
					v.add( master );
					} else
				if ( (ai_Filtro == Burgo.MAESTROS_PROCESABLES)
					&&
					(master.procesable()) ) {
					v.add( master );
					} else
				if ( (ai_Filtro == Burgo.MAESTROS_DESTAPEABLES)
					&&
					(master.puedeDestapear()) ) {
					v.add( master );
					} else 
				if ( (ai_Filtro == Burgo.MAESTROS_TAPEABLES)
					&&
					(master.puedeTapear()) ) {
					v.add( master );
					} else
				if ( (ai_Filtro == Burgo.MAESTRO_MECENAS)
					&&
					(master instanceof Mecenas) ) {
					v.add( master );
					} else
				if ( (ai_Filtro == Burgo.MAESTROS_NO_MECENAS)
					&&
					(! (master instanceof Mecenas)) ) {
					v.add( master );
					} else
				if ( (ai_Filtro == Burgo.MAESTROS_CB_ABARATAR_PROCESABLE)
					&&
					(master.CB_AbaratarProcesable()) ) {
					v.add( master );
					} else
				if ( (ai_Filtro == Burgo.MAESTROS_NIVEL_2)
					&&
					(master.getNivel() == 2) ) {
					v.add( master );
					}
				}
			}

		return( v );
		}



	public ArrayList<VassalDef> getVasallos() {
		ArrayList<VassalDef> v = new ArrayList<VassalDef>();
		for ( CardDef card : m_CartasEnBurgo ) {
			if ( card instanceof VassalDef ) {
				v.add( (VassalDef)card );				
				}
			}
		return( v );
		}


	/**
	 * Returns the first Recaudador, or null if there is none.
	 */
	public Recaudador getRecaudador() {
		CardDef card;
		for ( int i = 0; i < m_CartasEnBurgo.size(); i++ ) {
			card = m_CartasEnBurgo.get(i);
			if ( card instanceof Recaudador ) return( (Recaudador)card );
			}
		return( null );
		}


	/**
	 * A Mecenas is always accepted. For any other master, a non-empty burgo must hold a Mecenas
	 * and no non-Mecenas master. The master's level must not exceed the feud's PVs (a level 2
	 * master is refused with 1 PV). Its feud type must be 4, which matches any feud, or equal the
	 * feud's type.
	 */
	public boolean puedeAlbergarMaestro( MasterDef ai_Maestro ) {
		if ( ai_Maestro instanceof Mecenas ) return( true );

		if ( ! this.estaVacio() ) {
			if ( (this.getMaestroMecenas() == null)
				||
				(this.getMaestroNoMecenas() != null) ) {
				return( false );
				}
			}

		if ( ai_Maestro.getNivel() > this.getOwner().getPVs() ) return( false );

		if ( ai_Maestro.getTipoFeudoParaAlojar() == 4 ) return( true );
		return( ai_Maestro.getTipoFeudoParaAlojar() == this.getOwner().getTipoFeudo() );
		}


	public int cuentaMaestros() {
		int s = 0;
		for ( CardDef card : m_CartasEnBurgo ) {
			if ( card instanceof MasterDef ) s++;
			}
		return( s );
		}


	/**
	 * The locator depends on the feud's current PVs as well as the indexes, so the same sub-slot
	 * can map to a different locator after the PVs change.
	 */
	public String getSlotLocator( int ai_IndexSubSlot ) {
		return(
			EnumF.SlotIds.getSlotLocatorFeudoBurgo(
				this.getOwner().getIndex(),
				this.getOwner().getPVs(),
				this.getIndex(),
				ai_IndexSubSlot) );
		}
	

	}
