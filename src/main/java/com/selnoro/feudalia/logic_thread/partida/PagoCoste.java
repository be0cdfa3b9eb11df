/*
 * Runs one purchase in the game: it builds a mutable cost from a base cost, lets housed masters
 * and played cards change or reduce it, then collects a hand card, coins and material cubes from
 * the player, and finally applies the purchase effect. Each static pagaXxx entry point checks its
 * own preconditions, creates a PagoCoste tagged with a payment type, and hands it to procesaPago.
 * Every coin, cube, hand card and master callback taken while paying is recorded, so K_undo can
 * reverse a payment that is cancelled or cannot be completed. Public discount helpers such as
 * abarataCubosEligeTipo and the abarata methods let master and card callbacks reduce the working
 * cost while processing is under way.
 */
package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.kinematics.KinematicDesdeLaManoA;
import com.selnoro.feudalia.kinematics.KinematicUndoDestruida;
import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.Coste;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.master2.Cardenal;
import com.selnoro.feudalia.logic_thread.cardSpecific.master2.Platero;
import com.selnoro.feudalia.logic_thread.cardSpecific.master2.Vidriero;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Mecenas;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterTapeable.TalladorGargolas;
import com.selnoro.feudalia.logic_thread.request.RequestCartaDeMano;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionaPagoMaterial;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams.ButtonParam;

import java.util.ArrayList;
import java.util.Arrays;

public class PagoCoste extends Coste
{
  /**
   * Payment-type tags stored in m_TipoPago; procesaPago branches on them both for preconditions
   * and for the effect applied after payment.
   */
  public final static int PAGO_VASALLO=0, PAGO_MAESTRO_N1=1, PAGO_FEUDO=2,
    PAGO_CIMIENTO=3, PAGO_NAVE=4, PAGO_VIDRIERA=5, PAGO_PLATERIA=6, PAGO_DEAN=7,
    PAGO_CANONIGO=8, PAGO_MAESTRO_N2=9, PAGO_GARGOLA=10;
  
    /**
     * Fixed at construction; esPagoCatedral and procesaPago read it to pick rules and effects.
     */
    private final int m_TipoPago;
      /**
       * Wildcard cube allowance, raised by abarataCubosComodin and spent by pagaCubo when a cube
       * of one type has to cover a requirement of another type.
       */
      private int  m_CubosComodin;
      /**
       * The item being bought, set only by pagaGargola, pagaVasallo and pagaFeudo; the typed
       * getters cast it, so they must match the payment type.
       */
      private Object m_Obj;
      /**
       * When true, a bought vassal goes from the supply to the hand instead of the discard pile.
       * It is read in procesaPago after the CB_preCompra round, so only code that already holds
       * this PagoCoste during processing can set it.
       */
      private boolean m_SwVasalloCompradoVaALaMano;
  /**
   * The cost as given at construction, kept apart from the working cost that discounts and
   * cambiaCoste modify.
   */
  private final Coste m_CosteNoModificado;
    /**
     * Tracks coins taken from the player, so K_undo can return them and getDineroRealmentePagado
     * can report the amount.
     */
    private final UndoMonedas m_UndoMonedasPagadas;
      /**
       * Hand card destroyed as part of the payment, or null if none; K_undo puts it back in the
       * hand.
       */
      private VassalDef m_UndoCartaPagada;
    private final UndoCubos m_UndoCubos;
    /**
     * Masters registered through notifyUndoMaster; K_undo calls CB_undoCoste on each one so they
     * can reverse their own changes.
     */
    private final ArrayList<MasterDef> m_UndoMaster; 
    
  private PagoCoste( ZonaJugador ai_Jugador, int ai_TipoPago, Coste ai_Coste)
  {
    // The Coste superclass holds the working cost; it is built from ai_Coste and then reduced as
    // the payment proceeds.
    super( ai_Coste);
    m_CosteNoModificado= new Coste( ai_Coste);
    m_TipoPago= ai_TipoPago; m_UndoCartaPagada= null;
    m_UndoCubos= new UndoCubos();
    m_UndoMonedasPagadas= new UndoMonedas( ai_Jugador);
    m_UndoMaster= new ArrayList(); 
    m_CubosComodin=0; m_Obj= null;
    m_SwVasalloCompradoVaALaMano=false;
  }
  
  /*****************************************************************************
   * 
   * @param ai_Jug
   * @param ai_Tallador
   * @return SW
   * @throws FeudaliaException 
   */
  public static boolean pagaGargola( ZonaJugador ai_Jug, 
    TalladorGargolas ai_Tallador) throws FeudaliaException 
  {
    // The carver is kept in m_Obj so callbacks that receive this PagoCoste can reach it.
    PagoCoste pago= new PagoCoste( ai_Jug, PAGO_GARGOLA, 
      ai_Tallador.getCosteGargola());
    pago.m_Obj= ai_Tallador;
    if( !pago.procesaPago(ai_Jug)) return false;
    return true;
  } 
    
    
  public static boolean pagaVasallo( ZonaJugador ai_Jug, VassalDef ai_Vassal) 
    throws FeudaliaException 
  {
    // getVasalloAComprar later reads m_Obj to move this card out of the supply once payment
    // succeeds.
    PagoCoste pago= new PagoCoste( ai_Jug, PAGO_VASALLO, ai_Vassal.getCoste());
    pago.m_Obj= ai_Vassal;
    if( !pago.procesaPago(ai_Jug)) return false;
    return true;
  }
    
    
    public static boolean pagaFeudo( ZonaJugador ai_Jug, FeudDef ai_Feudo) 
      throws FeudaliaException 
    {
      // getFeudoAComprar reads m_Obj back when the feudo level is raised after payment.
      PagoCoste pago= new PagoCoste( ai_Jug, PAGO_FEUDO, ai_Feudo.getCoste());
      pago.m_Obj= ai_Feudo;
      return pago.procesaPago(ai_Jug);
    }
    
    
    
    public static boolean pagaCimiento( ZonaJugador ai_Jug) 
      throws FeudaliaException 
    {
      // Cathedral payments take their cost from the game's cathedral; procesaPago then removes the
      // built piece from the cathedral and gives the player a cube.
      PagoCoste pago= new PagoCoste( ai_Jug, PAGO_CIMIENTO, 
        ai_Jug.getPartida().getCatedral().getCosteCimiento());
      return pago.procesaPago(ai_Jug);
    }
    
    
    
    public static boolean pagaNavePrincipal( ZonaJugador ai_Jug) 
      throws FeudaliaException 
    {
      PagoCoste pago= new PagoCoste( ai_Jug, PAGO_NAVE, 
        ai_Jug.getPartida().getCatedral().getCosteNavePrincipal());
      return pago.procesaPago(ai_Jug);
    }
    
    
    
    public static boolean pagaVidriera( ZonaJugador ai_Jug) 
      throws FeudaliaException 
    {
      // A Vidriero must be housed and at least one stained-glass window must remain, otherwise an
      // error is shown and nothing is paid.
      if( null==ai_Jug.estaEsteMaestroAlojado(Vidriero.class))
      {
        ai_Jug.getPartida().getCtx().waitForMensajeError(
          LANG.TXT().PAGOS_NO_TIENES_VIDRIERO());
        return false;
      }
      if( ai_Jug.getPartida().getCatedral().getVidrieras()<1)
      {
        ai_Jug.getPartida().getCtx().waitForMensajeError(
          "No quedan vidrieras que comprar.");
        return false;
      }
      PagoCoste pago= new PagoCoste( ai_Jug, PAGO_VIDRIERA, 
        ai_Jug.getPartida().getCatedral().getCosteVidriera());
      return pago.procesaPago(ai_Jug);
    }
    
    
    
    public static boolean pagaPlateria( ZonaJugador ai_Jug) 
      throws FeudaliaException 
    {
      // Same gating as pagaVidriera, but needs a housed Platero and a remaining silverwork.
      if( null==ai_Jug.estaEsteMaestroAlojado( Platero.class))
      {
        ai_Jug.getPartida().getCtx().waitForMensajeError(
          LANG.TXT().PAGOS_NO_TIENES_PLATERO());
        return false;
      }
      if( ai_Jug.getPartida().getCatedral().getPlaterias()<1)
      {
        ai_Jug.getPartida().getCtx().waitForMensajeError(
          "No quedan platerías que comprar.");
        return false;
      }
      PagoCoste pago= new PagoCoste( ai_Jug, PAGO_PLATERIA, 
        ai_Jug.getPartida().getCatedral().getCostePlateria());
      return pago.procesaPago(ai_Jug);
    }
    
    
    /**
     * Returns the cost as it was before any master or card discount.
     */
    public Coste getCosteNoModificado() { return m_CosteNoModificado; }
    
    
    /**
     * Replaces the working cost through Coste.init; m_CosteNoModificado keeps the
     * construction-time cost.
     */
    public void cambiaCoste( Coste ai_Coste) 
    { super.init(ai_Coste); }
    
    
    public static boolean pagaDean( ZonaJugador ai_Jug) 
      throws FeudaliaException 
    {
      FeudaliaLogicCtx ctx= ai_Jug.getCtx();
      // The cast is safe only if estaEsteMaestroAlojado returns an instance of the class it is
      // asked for; the Cardenal also supplies the face texture for the prompt.
      Cardenal cardenal= (Cardenal) ai_Jug.estaEsteMaestroAlojado( 
        Cardenal.class);
      if( null==cardenal)
      {
        ctx.waitForMensajeError(LANG.TXT().
          PAGOS_NO_TIENES_CARDENAL_DEAN());
        return false;
      }
      if( ai_Jug.getPartida().getCatedral().getDeanes()<1)
      {
        ai_Jug.getPartida().getCtx().waitForMensajeError(
          "No quedan deanes que comprar.");
        return false;
      }
      // The hand is split into vassals of filter type 1 in basic (0) and improved (1) grade; each
      // non-empty group offers a way to pay with its own cathedral cost.
      ArrayList<VassalDef> vRelBasico= new ArrayList();
        ArrayList<VassalDef> vRelMejorado= new ArrayList();
      VassalDef.seleccCumpleFiltro_Tipo_BM( ai_Jug.getMano(), vRelBasico, 
        1, 0);
      VassalDef.seleccCumpleFiltro_Tipo_BM( ai_Jug.getMano(), vRelMejorado, 
        1, 1);
        ButtonParam btnBasico= new ButtonParam( null, 
          LANG.TXT().PAGOS_OPC_COMPRA_DEAN_PAGA_CON_BASICO(),
          "BASICO");
        ButtonParam btnMejorado= new ButtonParam( null, 
          LANG.TXT().PAGOS_OPC_COMPRA_DEAN_PAGA_CON_MEJORADO(),
          "MEJORADO");
      ArrayList<ButtonParam> opcs= new ArrayList();
        String opc= null;
      // opc is preset to the button just added, so when only one group exists that option is taken
      // without asking.
      if( vRelBasico.size()>0) 
        { opcs.add(btnBasico); opc= btnBasico.getTriggerId(); }
      if( vRelMejorado.size()>0) 
        { opcs.add(btnMejorado); opc= btnMejorado.getTriggerId(); }
      opcs.add(HUD_WindowParams.BTN_BACK);
      // opcs always ends with BTN_BACK: size 1 means no matching vassal in hand, size 2 means one
      // option already chosen in opc, and size 3 asks the player. Choosing BACK matches neither
      // button and falls to return false.
      if( opcs.size()==1)
      {
        ctx.waitForMensajeError(LANG.TXT().PAGOS_NO_TIENES_RELIGIOSO_EN_MANO());
        return false;
      }
      else
        if( opcs.size()>2)
          opc= ctx.waitForOpcion(LANG.TXT().PAGOS_PROMPT_DEAN(), cardenal.getFaceTextureId(),
            opcs);
      // The chosen grade picks the cathedral cost; the hand card itself is chosen and destroyed
      // later in procesaPago through K_pagaCartaVasallo.
      if( btnBasico.isThis(opc))
      {
        PagoCoste pago= new PagoCoste( ai_Jug, PAGO_DEAN, 
          ai_Jug.getPartida().getCatedral().getCosteDeanReligiosoBasico());
        return pago.procesaPago(ai_Jug);
      }
      else if( btnMejorado.isThis(opc))
      {
        PagoCoste pago= new PagoCoste( ai_Jug, PAGO_DEAN, 
          ai_Jug.getPartida().getCatedral().getCosteDeanReligiosoMejorado());
        return pago.procesaPago(ai_Jug);
      }
      else return false;
    }
    
    
    /**
     * Mirrors pagaDean for canons: it needs a housed Cardenal, a remaining canon and a religious
     * vassal in hand, then offers the basic and improved cost options in the same way.
     */
    public static boolean pagaCanonigo( ZonaJugador ai_Jug) 
      throws FeudaliaException 
    {
      FeudaliaLogicCtx ctx= ai_Jug.getCtx();
      Cardenal cardenal= (Cardenal) ai_Jug.estaEsteMaestroAlojado( 
        Cardenal.class);
      if( null==cardenal)
      {
        ctx.waitForMensajeError(LANG.TXT().
          PAGOS_NO_TIENES_CARDENAL_CANONIGO());
        return false;
      }
      if( ai_Jug.getPartida().getCatedral().getCanonigos()<1)
      {
        ai_Jug.getPartida().getCtx().waitForMensajeError(
          "No quedan canónigos que comprar.");
        return false;
      }
      ArrayList<VassalDef> vRelBasico= new ArrayList();
        ArrayList<VassalDef> vRelMejorado= new ArrayList();
      VassalDef.seleccCumpleFiltro_Tipo_BM( ai_Jug.getMano(), vRelBasico, 
        1, 0);
      VassalDef.seleccCumpleFiltro_Tipo_BM( ai_Jug.getMano(), vRelMejorado, 
        1, 1);
        ButtonParam btnBasico= new ButtonParam( null, 
          LANG.TXT().PAGOS_OPC_COMPRA_CANONIGO_PAGA_CON_BASICO(),
          "BASICO");
        ButtonParam btnMejorado= new ButtonParam( null, 
          LANG.TXT().PAGOS_OPC_COMPRA_CANONIGO_PAGA_CON_MEJORADO(),
          "MEJORADO");
      ArrayList<ButtonParam> opcs= new ArrayList();
        String opc= null;
      if( vRelBasico.size()>0) 
        { opcs.add(btnBasico); opc= btnBasico.getTriggerId(); }
      if( vRelMejorado.size()>0) 
        { opcs.add(btnMejorado); opc= btnMejorado.getTriggerId(); }
      opcs.add(HUD_WindowParams.BTN_BACK);
      if( opcs.size()==1)
      {
        ctx.waitForMensajeError(LANG.TXT().PAGOS_NO_TIENES_RELIGIOSO_EN_MANO());
        return false;
      }
      else
        if( opcs.size()>2)
          opc= ctx.waitForOpcion(LANG.TXT().PAGOS_PROMPT_CANONIGO(), cardenal.getFaceTextureId(),
            opcs);
      if( btnBasico.isThis(opc))
      {
        PagoCoste pago= new PagoCoste( ai_Jug, PAGO_CANONIGO, 
          ai_Jug.getPartida().getCatedral().getCosteCanonigoReligiosoBasico());
        return pago.procesaPago(ai_Jug);
      }
      else if( btnMejorado.isThis(opc))
      {
        PagoCoste pago= new PagoCoste( ai_Jug, PAGO_CANONIGO, 
          ai_Jug.getPartida().getCatedral().getCosteCanonigoReligiosoMejorado());
        return pago.procesaPago(ai_Jug);
      }
      else return false;
    }

    
    
    /**
     * Level-1 master payment; procesaPago checks free burgos and may warn about dismissing a
     * master before charging anything.
     */
    public static boolean pagaMaestro_N1( ZonaJugador ai_Jug) throws FeudaliaException 
    {
      PagoCoste pago= new PagoCoste( ai_Jug, PAGO_MAESTRO_N1, 
        MasterDef.getCosteMaestroN1());
      if( !pago.procesaPago(ai_Jug)) return false;
      return true;
    }
    
    /**
     * Runs the same burgo checks and callbacks as pagaMaestro_N1, but starts from Coste.GRATIS.
     */
    public static boolean pagaMaestro_N1_Gratis( ZonaJugador ai_Jug) throws FeudaliaException 
    {
      PagoCoste pago= new PagoCoste( ai_Jug, PAGO_MAESTRO_N1, Coste.GRATIS);
      if( !pago.procesaPago(ai_Jug)) return false;
      return true;
    }
    
    
    
    /**
     * Returns the processed payment instead of a flag, so the caller can read its results or call
     * K_undo; null means the payment failed or was cancelled.
     */
    public static PagoCoste pagaMaestro_N2( ZonaJugador ai_Jug) throws FeudaliaException 
    {
      PagoCoste pago= new PagoCoste( ai_Jug, PAGO_MAESTRO_N2, 
        MasterDef.getCosteMaestroN2());
      if( !pago.procesaPago(ai_Jug)) return null;
      return pago;
    }
    
    
    
    
    /**
     * Wildcard cubes not yet spent on a cross-type payment.
     */
    public int getCuantosComodinesQuedan() 
     { return m_CubosComodin; }
  
  
  
  public int getTipoPago() 
   { return m_TipoPago; }
  
  
  
    public FeudDef getFeudoAComprar() 
    { return (FeudDef) m_Obj; }
    
    
    
    public VassalDef getVasalloAComprar() 
     { return (VassalDef) m_Obj; }
    
    
    
    public VassalDef getVasalloPagado() 
    { return m_UndoCartaPagada; }
  
  
  
  /**
   * Negates the undo tracker's coin delta, so coins taken from the player read as a positive
   * amount.
   */
  public int getDineroRealmentePagado() 
   { return - m_UndoMonedasPagadas.getDeltaMonedas(); }
  
  
  
    /**
     * True for the six payment types that build part of the cathedral; vassal, feudo, master and
     * gargoyle payments are excluded.
     */
    public boolean esPagoCatedral()
    { return getTipoPago()==PAGO_CIMIENTO ||
        getTipoPago()==PAGO_NAVE || getTipoPago()==PAGO_VIDRIERA || 
        getTipoPago()==PAGO_PLATERIA || getTipoPago()==PAGO_DEAN || 
        getTipoPago()==PAGO_CANONIGO;
    }
    
    /**
     * Only matters for PAGO_VASALLO, where procesaPago reads it to choose between hand and
     * discard.
     */
    public void setVasalloCompradoVaALaMano( boolean ai_Sw)
    { m_SwVasalloCompradoVaALaMano= ai_Sw; }
    
    public boolean vaVasalloCompradoALaMano()
    { return m_SwVasalloCompradoVaALaMano; }
    
    
    /**
     * Devuelve el máximo en (0-'ai_Monedas')
     * @param ai_Monedas
     * @return Monedas
     */
    public int cuantasMonedasAbaratara( int ai_Monedas)
     { return ai_Monedas>m_Monedas? m_Monedas : ai_Monedas; }
    
    /**
     * Caps the request at the working cost for that material: for example, asking for 3 when 2
     * remain gives 2. The working cost is not changed.
     */
    public int cuantosCubosAbaratara( int ai_TipoMateriaPrima, int ai_Cubos)
    {
      if( ai_Cubos > m_MateriasPrimas[ai_TipoMateriaPrima])
        ai_Cubos= m_MateriasPrimas[ai_TipoMateriaPrima];
      return ai_Cubos;
    }
  
    
    /*
     * Devuelve lo realmente abaratado, menor o igual al pedido.
     */
    public int abarataMonedas( int ai_Monedas)
    {
      // Example: a cost of 3 coins with a request of 5 reduces the cost by 3, leaves 0, and
      // returns 3.
      ai_Monedas= cuantasMonedasAbaratara(ai_Monedas);
        m_Monedas-= ai_Monedas;
      return ai_Monedas;
    }
  
    /*
     * Devuelve lo realmente abaratado, menor o igual al pedido.
     */
    public int abarataCubo( int ai_TipoMateriaPrima, int ai_Cubos) 
      throws FeudaliaException 
    {
      // Same capping as the coin version; ai_TipoMateriaPrima must be a valid index into
      // m_MateriasPrimas.
      ai_Cubos= cuantosCubosAbaratara(ai_TipoMateriaPrima, ai_Cubos);
        m_MateriasPrimas[ai_TipoMateriaPrima]-= ai_Cubos;
      return ai_Cubos;
    }
    
  
  public int abarataCubosComodin( int ai_CubosComodin)
  {
    // Caps the total allowance at the number of cubes still to pay: for example, with 4 to pay, 3
    // already granted and 2 requested, only 1 is added and returned.
    int total= getTotalCubosAPagar();
    if(   m_CubosComodin + ai_CubosComodin > total )
      ai_CubosComodin= total - m_CubosComodin;
    m_CubosComodin+= ai_CubosComodin;
    return ai_CubosComodin;
  }
    
  
    
    private void pagaMonedas( ZonaJugador ai_Jugador, int ai_Monedas) 
      throws FeudaliaException 
    {
        // Clamps the working coin cost at zero, but the undo tracker records the full amount
        // passed in. procesaPago passes exactly getCosteMonedas, so there the two agree.
        m_Monedas -= ai_Monedas;
      if( m_Monedas<0)
      {
        m_Monedas= 0;
      }
      m_UndoMonedasPagadas.pagaMoneda(ai_Monedas);
    }
    
    
     
    /**
     * 
     * @param ai_Ctx
     * @param ai_Feudo
     * @param ai_TipoMateriaPrima
     * @return SW -> Si hay alguna forma de pagar el cubo 'ai_TipoMateriaPrima'
     * cuando estamos solicitando el Feudo 'ai_Feudo' (se usa para selección de
     * feudos y coste materiales).
     * @throws FeudaliaException 
     */
    private boolean pagaCubo( FeudaliaLogicCtx ai_Ctx, FeudDef ai_Feudo, 
        int ai_TipoMateriaPrima) throws FeudaliaException 
    {
      // tipoFicticio is the cost slot that gets decremented, while ai_TipoMateriaPrima is the cube
      // physically taken from the feudo, which is what undo must restore.
      int tipoFicticio= ai_TipoMateriaPrima; // remember real type :)
      // Slot 4 accepts any material, so it is used when the exact type is already fully paid.
      if( m_MateriasPrimas[tipoFicticio]==0) tipoFicticio= 4;
      if( m_MateriasPrimas[tipoFicticio]==0)
      {
        // No quedan cubos de ese tipo ni comodines
        if( getCuantosComodinesQuedan()==0) 
          return false;
        // Reparte el tipo a pagar por materiales
        // Pregunta a usuario en qué desea invertir el comodín
        ArrayList<ButtonParam> buttons= new ArrayList<ButtonParam>();
        // Only materials 1 to 3 can be covered by a wildcard; material 0 and slot 4 never appear
        // as choices.
        for( int i= 0; i<m_MateriasPrimas.length; i++)
        {
          if( m_MateriasPrimas[i]!=0 && 
            (i == 1 
              || i == 2 
              || i == 3) )
            buttons.add( EnumF.Material.BUTTON_MATERIAL[i]);
        }
        boolean swCancel= false;
          // With no material left to cover, returns false without taking a cube or a wildcard.
          if( buttons.isEmpty()) return false;
        // A single choice is applied without a prompt; the button's trigger id is parsed as the
        // material index.
        if( buttons.size()==1)
          {  tipoFicticio= Integer.parseInt(buttons.get(0).getTriggerId()); }
        else
        {
          // Cancelling returns false; nothing has been decremented or recorded at that point.
          buttons.add(HUD_WindowParams.BTN_CANCEL);
          String resp= ai_Ctx.waitForOpcion( LANG.TXT().PAGOS_PROMPT_QUE_PAGAR_CON_CUBO(),
            null, buttons);
          if( HUD_WindowParams.BTN_CANCEL.isThis(resp))
            { swCancel= true; }
          else
            tipoFicticio= Integer.parseInt( resp);
        }
        if( swCancel) return false;
        // end Pregunta a usuario en qué desea invertir el comodín
        m_MateriasPrimas[tipoFicticio]--;
          // The real cube type is recorded, so undo returns to the feudo the cube that was
          // actually taken, even when it covered another slot.
          m_UndoCubos.removeCuboDelFeudo( ai_Feudo, ai_TipoMateriaPrima, 1);
        m_CubosComodin--;
      }
      else // (aún quedan cubos de ese tipo)
      {
        // Direct payment: the matching slot, or slot 4, is reduced and no wildcard is spent.
        m_MateriasPrimas[tipoFicticio]--;
          m_UndoCubos.removeCuboDelFeudo( ai_Feudo, ai_TipoMateriaPrima, 1);
      }
      return true;
    }
    
    
    
    /** Notificaciones necesarias para reseteos */
    public void notifyCuboPagadoUndo( FeudDef ai_Feudo, int ai_TipoCubo)
      throws FeudaliaException 
    {
      // Lets outside code record a cube it took from a feudo, so K_undo will put it back.
      m_UndoCubos.removeCuboDelFeudo( ai_Feudo, ai_TipoCubo, 1);
    }
    /**
     * Registered masters get CB_undoCoste during K_undo.
     */
    public void notifyUndoMaster( MasterDef ai_Master)
    { m_UndoMaster.add(ai_Master); }
    
    
    
  
    /**
     * 
     * @param ai_TipoRealPagado         (Puede ser COMODIN)
     * @param ai_TipoFicticioPagado     (Puede ser COMODIN)
     * @throws FeudaliaException 
     */
  private void pagaCuboComodin( FeudDef ai_Feudo, int ai_TipoRealPagado, 
        int ai_TipoFicticioPagado) throws FeudaliaException 
  {
    // Checks that a wildcard is left and the target slot still has cost before changing anything,
    // so a thrown exception leaves the state as it was.
    if( getCuantosComodinesQuedan()==0) 
      throw new FeudaliaException( "No quedan cubos comodín a gastar.");
    if( m_MateriasPrimas[ai_TipoFicticioPagado]==0) 
      throw new FeudaliaException( "Tipo ficticio a pagar ya pagado.");
    m_MateriasPrimas[ai_TipoFicticioPagado]--;
      m_UndoCubos.removeCuboDelFeudo( ai_Feudo, ai_TipoRealPagado, 1);
    m_CubosComodin--;
      
  }
    
    private boolean[] getMateriasPrimasPosiblesAPagar()
    {
      // One flag per material 0 to 3 for the cube request; slot 4 is not a selectable material of
      // its own.
      boolean[] r= new boolean[4];
      // Remaining slot-4 cost can be paid with any material.
      if( m_MateriasPrimas[4]>0)
        Arrays.fill(r, true);
      else
      {
        for( int i= 0; i<r.length; i++)
        {
          // Material 0 is allowed only while its own cost remains; materials 1 to 3 are also
          // allowed while a wildcard remains, which matches pagaCubo.
          r[i]= m_MateriasPrimas[i]>0
            || (i!=0 && 
            getCuantosComodinesQuedan()>0);
        }
      }
      return r;
    }
    
    /*
     * (Puedo pagar 1 carta)
     */
    private void K_pagaCartaVasallo( ZonaJugador ai_Jugador, VassalDef ai_Card)
      throws FeudaliaException
    {
      // Only vassal purchases and the two cathedral religious payments take a card; any other type
      // is a logic error.
      if( m_TipoPago !=PAGO_VASALLO && m_TipoPago !=PAGO_CANONIGO &&
        m_TipoPago !=PAGO_DEAN)
        throw new FeudaliaException("Solo se paga carta al comprar vasallos o "
          + "para meter religiosos a la catedral.");
      if( !satisfaceCosteVasallo(ai_Card))
        throw new FeudaliaException("La carta "+ 
          ai_Card.toString()+" no satisface el coste.");
      // Recorded before the card leaves the hand, so K_undo can return it; m_VassalType is then
      // nulled once the card is paid.
      m_UndoCartaPagada= ai_Card;
      m_VassalType= null;
      ai_Jugador.destruyeDeLaMano(ai_Card);
      ai_Jugador.getPartida().getCtx().pushKinematic(new KinematicDesdeLaManoA
        (ai_Card, KinematicDesdeLaManoA.DESTRUIR));
    }
  
  
  
  public void K_undo( ZonaJugador ai_Jugador) throws FeudaliaException
  {
    // Coins and cubes are restored first, then the paid card goes back to the hand with its
    // animation, then registered masters reverse their own cost effects.
    m_UndoMonedasPagadas.undoAll();
    m_UndoCubos.undoAll();
    if( m_UndoCartaPagada!=null)
    {
      ai_Jugador.nuevaALaMano( m_UndoCartaPagada);
      ai_Jugador.getCtx().pushKinematic( new KinematicUndoDestruida
        ( 0, m_UndoCartaPagada.buildLogicCardBound_Front()));
      m_UndoCartaPagada= null;
    }
    for( MasterDef master : m_UndoMaster)
      master.CB_undoCoste( ai_Jugador.getPartida(), this);
  }
    
    
  /**
   * - Despide al maestro, si procede. --> (Cancelable)
   * - Maestros con coste afectado.
   * - Cartas jugadas que abaratan.
   * - Paga una carta de la mano, si procede. --> (Cancelable)
   * - Paga monedas y cubos. --> (Cancelable)
   *
   * @param ai_Jug
   * @return SW
   * @throws FeudaliaException
   */
  private boolean procesaPago( ZonaJugador ai_Jug) throws FeudaliaException 
  {
    // Steps run in a fixed order: burgo checks, cost changes, discounts, card, coins, cubes,
    // pre-purchase notices, then the effect. Discounts must be in place before anything is
    // charged.
    FeudaliaLogicCtx ctx= ai_Jug.getPartida().getLogiContext();
    // Filter 3 is checked for a place for a level-1 master; if filter 1 is empty the player is
    // warned about a dismissal. The warning is skipped when a Mecenas is housed and its owner
    // holds exactly one burgo card.
    if( getTipoPago()==PAGO_MAESTRO_N1)
    {
        ArrayList<Burgo> burgos= ai_Jug.filtraBurgos(3);
        if( burgos.isEmpty()) 
        { 
          ctx.waitForMensajeError( LANG.TXT().PAGOS_NO_MAESTROS_NO_BURGOS());
          return false;
        }
        ArrayList<Burgo> v= ai_Jug.filtraBurgos(1);
        if( v.isEmpty()) 
        {
          Mecenas mecenas= (Mecenas) ai_Jug.estaEsteMaestroAlojado(Mecenas.class);
            boolean swAvisa;
          if( mecenas!=null
            && mecenas.getOwner().getCuantasCartasEnBurgo()==1) 
            swAvisa= false;
          else swAvisa= true;
          if( swAvisa && !ctx.waitForResumeCancel(LANG.TXT().PAGOS_AVISO_DESPIDO(),
            null, null))
            return false;
        }
    }
    // Same checks for level-2 masters with filters 4 and 2; the dismissal warning is always shown
    // here.
    if( getTipoPago()==PAGO_MAESTRO_N2)
    {
        ArrayList<Burgo> burgos= ai_Jug.filtraBurgos(4);
        if( burgos.isEmpty()) 
        { 
          ctx.waitForMensajeError(LANG.TXT().
            PAGOS_NO_MAESTROS_2_NO_BURGOS_2());
          return false;
        }
        ArrayList<Burgo> v= ai_Jug.filtraBurgos(2);
        if( v.isEmpty()) 
           if( !ctx.waitForResumeCancel( LANG.TXT().PAGOS_MAESTROS_2_CON_DESPIDO(), 
            "LogoError", null))
            return false;
    }
    
    
    // First round: masters may replace the cost (for example through cambiaCoste) before any
    // discount is worked out.
    ArrayList<MasterDef> vMaestros= ai_Jug.getMaestros( 5);
    for( int i= 0; i<vMaestros.size(); i++)
    {
      MasterDef master= vMaestros.get(i);
      master.CB_cambiaCoste( ai_Jug.getPartida(), this);
    }
    
    
    // ABARATAR EN FUNCIÓN DE COSTE
    vMaestros= ai_Jug.getMaestros( 5);
    // The master list is fetched again, so this discount round and the later CB_preCompra round
    // use the list as it stands after the cost-change round.
    for( int i= 0; i<vMaestros.size(); i++)
    {
      MasterDef master= vMaestros.get(i);
      master.CB_abaratar( ai_Jug.getPartida(), this);
    }
    
    /* Abaratan las cartas jugadas */
    ai_Jug.CB_AbaratarJugadas( this);
    
    
    // PIDE PAGO DE CARTA YA SEA POR CONSTRUCCION O COMPRA VASALLO
    if( cuestaAlgunaCarta())
    {
      // Prepara filtro para paga carta que cubra el filtro VassalG
      int[][] filtroVasallos= getVassalPosibles();
      // Only hand vassals matching one of the allowed type/grade filters are offered; cancelling
      // aborts before any coin or cube is taken.
      ArrayList<VassalDef> selecc= new ArrayList();
      VassalDef.seleccCumpleFiltros_Tipo_BM( ai_Jug.getMano(), selecc, filtroVasallos);
      RequestCartaDeMano cartaMano= new RequestCartaDeMano( ctx, 
        4, LANG.TXT().PAGOS_PROMPT_CARTA(), selecc, 
          0);
      if( cartaMano.isCanceled())
        return false;
        VassalDef card= cartaMano.getCartaSeleccionada();
      K_pagaCartaVasallo( ai_Jug, card);
    }
    
    
    // The coin check comes after the card is paid, so on failure K_undo must return that card.
    int faltaPagarDinero= getCosteMonedas();
    if( faltaPagarDinero > ai_Jug.getDinero())
    {
      ctx.waitForMensajeError( LANG.TXT().PAGOS_NO_DINERO(faltaPagarDinero));
      K_undo( ai_Jug);
      return false;
    }
    // Coins are taken in full in one step; cubes are then paid one at a time.
    if( faltaPagarDinero>0) pagaMonedas(ai_Jug, getCosteMonedas());
    
    // PIDE PAGO DE LOS CUBOS
    while( cuestaAlgo())
    {

      // Each round asks for one cube, offering only materials that can still be paid and showing
      // the remaining wildcards. If pagaCubo refuses the choice, nothing changes and the loop asks
      // again.
      RequestSeleccionaPagoMaterial req= new RequestSeleccionaPagoMaterial( ctx, 
        4, LANG.TXT().AREA_COSTE_CUBOS_PROMPT(
          getCuantosComodinesQuedan()), null, 
        getMateriasPrimasPosiblesAPagar(), getCubosAPagar());
      // Cancelling leaves the loop with cost still due, so the check below undoes everything paid
      // so far.
      if( req.isCanceled())
        break; // Cancelará todo
      
      int material= req.getTipoCuboSeleccionado();
      FeudDef feudo= req.getFeudoDelCubo();
      pagaCubo( ctx, feudo, material);

    }
    if( cuestaAlgo())
    {
      K_undo( ai_Jug);
      return false;
    }
    
    
    // ANTES DE CADA COMPRA SE AVISA A LOS SIGUIENTES MAESTROS
    for( int i= 0; i<vMaestros.size(); i++)
    {
      // Masters are told just before the effect is applied, after the full payment has succeeded.
      MasterDef master= vMaestros.get(i);
      master.CB_preCompra( ai_Jug.getPartida(), this);
    }
    
    
    // Snapshots taken so the notices below fire only when the purchase actually changed victory
    // points, the white cube or the savings level.
    int PVsAntes= ai_Jug.getPV_Totales();
    boolean swCuboBlancoAntes= ai_Jug.hayCuboBlanco();
    int nivelAhorroAntes= ai_Jug.getMonedasAhorro1();
    if( getTipoPago()== PAGO_FEUDO)
    {
      ai_Jug.subeNivelFeudo( getFeudoAComprar());
      ai_Jug.getGuia().notifyConstruyeFeudo( getFeudoAComprar());
    }
    else if( getTipoPago()==PAGO_VASALLO)
    {
      VassalDef card= getVasalloAComprar();
      if( card!=null)
      {
        // A flagged vassal goes to the hand; otherwise it goes to the discard pile.
        if( !m_SwVasalloCompradoVaALaMano)
          ai_Jug.K_extraeDelSuministroAlDescarte( card);
        else
          ai_Jug.K_extraeDelSuministroAlaMano( card);
        ai_Jug.getGuia().notifyCompraNuevoVasallo( card);
      }
     }
    else if( getTipoPago()==PAGO_CIMIENTO)
    {
      // Foundations and canons give a white cube; nave, stained glass, silverwork and dean give a
      // red cube. Each one also removes its piece from the cathedral's remaining stock.
      ai_Jug.addCuboBlanco();
      ai_Jug.getPartida().getCatedral().extraeCimiento();
    }
    else if( getTipoPago()==PAGO_NAVE)
    {
      ai_Jug.addCuboRojo();
      ai_Jug.getPartida().getCatedral().extraeNavePrincipal();
    }
    else if( getTipoPago()==PAGO_VIDRIERA)
    {
      ai_Jug.addCuboRojo();
      ai_Jug.getPartida().getCatedral().extraeVidriera();
    }
    else if( getTipoPago()==PAGO_PLATERIA)
    {
      ai_Jug.addCuboRojo();
      ai_Jug.getPartida().getCatedral().extraePlateria();
    }
    else if( getTipoPago()==PAGO_DEAN)
    {
      ai_Jug.addCuboRojo();
      ai_Jug.getPartida().getCatedral().extraeDean();
    }
    else if( getTipoPago()==PAGO_CANONIGO)
    {
      ai_Jug.addCuboBlanco();
      ai_Jug.getPartida().getCatedral().extraeCanonigo();
    }
    else if( getTipoPago()==PAGO_MAESTRO_N1 || getTipoPago()==PAGO_MAESTRO_N2
         || getTipoPago()==PAGO_GARGOLA)
        // no notifica nada
    { /*void*/ }
    
    
    // The message shows the new victory point total only when it went up.
    if( ai_Jug.getPV_Totales()>PVsAntes)
      ctx.waitForMensaje( LANG.TXT().PAGOS_AVISO_SUBIDA_PVS(
            ai_Jug.getPV_Totales()),
              "LogoPVs", "PV");
    
    // Plays the sound only when the white cube is gained by this purchase, not when the player
    // already had it.
    if( ai_Jug.hayCuboBlanco() && !swCuboBlancoAntes)
      ctx.pushKinematicPlaySound( "PVmedio");
    
    // The savings-level notice reports the player's feudo victory points.
    if( ai_Jug.getMonedasAhorro1()>nivelAhorroAntes)
      ctx.waitForMensajeError( LANG.TXT().
        PAGOS_AVISO_SUBIDA_AHORRO(ai_Jug.getPV_Feudos()));
    return true;
  }
    
    
    
    /*
     * Pide al jugador qué tipos de cubo abaratar, respetando qué tipos se
     * pueden descontar y cuántos cubos de cada tipo se pueden cambiar.
     * Si no hay cubos abaratables, solo abarata las monedas.
     */
    public static boolean abarataCubosEligeTipo( ZonaJugador ai_Jugador, 
      int ai_DtoDinero,   int ai_TotalCubosDto, boolean[] ai_TiposDescontable, 
      PagoCoste ai_Coste, boolean ai_SwCancelable, String ai_IdTexture)
    throws FeudaliaException
    { 
      FeudaliaLogicCtx ctx= ai_Jugador.getCtx();
      // Per material, the number of cubes this discount can remove: 0 if the type is not
      // discountable, otherwise capped by that type's cost and by ai_TotalCubosDto. For example,
      // with costs 1 and 3 for materials 1 and 2 and a discount of 2, the result is {0,1,2,0}.
      int[] cubosAbaratables= new int[4]; for( int i=0; i<=3; i++)
      {
        if( !ai_TiposDescontable[i])
          cubosAbaratables[i]=0;
        else
          cubosAbaratables[i]= ai_Coste.cuantosCubosAbaratara( i, ai_TotalCubosDto);
      }
      // acu totals the cube discount possible across all types; zero means only coins can be
      // discounted.
      int dineroAbarata= ai_Coste.cuantasMonedasAbaratara( ai_DtoDinero);
      int acu=0; for( int i=0; i<=3; i++) acu+=cubosAbaratables[i];
      
      // With no coin saving possible either, returns false and the cost is unchanged.
      if( acu==0) 
      {
        if( dineroAbarata==0) return false;
        // Habrá que dar OK / C
        boolean swOk= true;
        // A cancellable discount needs confirmation; when not cancellable it is applied directly.
        if( ai_SwCancelable)
          swOk= ctx.waitForResumeCancel( LANG.TXT().PAGOS_AVISO_ABARATO_DINERO( ai_DtoDinero), ai_IdTexture, null);
        if( swOk)
          ai_Coste.abarataMonedas( ai_DtoDinero);
        else 
          return false;
      }
      else 
      {
      // Each round removes one cube of the chosen type, until the discount count runs out or no
      // discountable cube remains.
      while( ai_TotalCubosDto>0)
      {
        // Recomputed every round because the chosen type's counter drops after each pick.
        acu=0; for( int i=0; i<=3; i++) acu+=cubosAbaratables[i];
        if( acu==0) break;
        ArrayList<ButtonParam> opciones= new ArrayList();
        for( int i=0; i<=3; i++)
        {   
          if( cubosAbaratables[i]>0)
          {
            // Each button shows the current cost of that material and the cost after a one-cube
            // discount.
            int aux= ai_Coste.getCosteCubo( i);
            ButtonParam opc= EnumF.Material.buildImgTxtButtonMaterial( i, 
              LANG.TXT().PAGOS_DE_MAT_A_MAT( i, aux, aux-1));
            opciones.add( opc);
          }
        }
        if( ai_SwCancelable) opciones.add( HUD_WindowParams.BTN_CANCEL);
        String r= ctx.waitForOpcion( LANG.TXT().PAGOS_QUEDAN_CAMBIOS( 
          ai_TotalCubosDto), ai_IdTexture, opciones, "dtoObra");
        if( HUD_WindowParams.BTN_CANCEL.isThis(r)) return false;
        // Button trigger ids are parsed as the material index used for both the cost and the
        // counters.
        int mat= Integer.parseInt(r);
        ai_Coste.abarataCubo( mat, 1);
        ai_TotalCubosDto--;
        cubosAbaratables[mat]--;
      }
        
      // The coin discount is applied after the cube choices, then the resulting coin cost is
      // shown.
      if( dineroAbarata > 0)
      {
        ai_Coste.abarataMonedas( ai_DtoDinero);
        ctx.waitForMensaje( LANG.TXT().PAGOS_COSTE_FINAL_MONEDAS(ai_Coste.getCosteMonedas()),
          ai_IdTexture, null);
      }
      } // End else(pedimos camb.)
      return true;
    }
}
