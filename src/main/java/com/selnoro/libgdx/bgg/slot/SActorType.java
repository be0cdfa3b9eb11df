/*
 * Holds what all actors of one kind share: the id, whether they stretch to fill their box, an
 * optional fixed z layer, and their faces keyed by face id. SActor reads its faces and layering
 * rules from here.
 */
package com.selnoro.libgdx.bgg.slot;

import java.util.ArrayList;
import java.util.HashMap;

class SActorType {

    public static final int VARIABLE_Z_LAYER    = -1;

    private final String    m_TypeId;
    private final int       m_FixedZLayer;
    private final boolean   m_SwStrectedInBox;
    private final HashMap<String, FaceReference>    m_Faces;

    SActorType(String ai_TypeId, boolean ai_SwStrectedInBox, int ai_FixedZLayer, ArrayList<FaceReference> ai_Faces) {
        m_TypeId = ai_TypeId;
        m_SwStrectedInBox = ai_SwStrectedInBox;
        m_FixedZLayer  = ai_FixedZLayer;

        m_Faces = new HashMap<String, FaceReference>();

        // Faces are keyed by getIdFace(), so when two faces share an id the later one replaces the
        // earlier one.
        for(FaceReference ref: ai_Faces)
            m_Faces.put(ref.getIdFace(), new FaceReference(ref));
    }

    public String getTypeId() { return m_TypeId; }
    public String getTriggerId() { return m_TypeId; }

    public boolean isStretchedInBox() { return m_SwStrectedInBox; }
    /**
     * Any negative layer, such as VARIABLE_Z_LAYER, means the actor takes its layer from elsewhere
     * (see SActor.getZLayer).
     */
    public boolean isFixedZLayer() { return m_FixedZLayer >= 0; }
    public int getFixedZLayer() { return m_FixedZLayer; }

    public FaceReference getFace(String ai_IdFaceLocal) {
        if (ai_IdFaceLocal == null ||ai_IdFaceLocal.length() == 0) {
            // A null or empty id returns the first face in HashMap iteration order, which does not
            // follow the order of the constructor list.
            return m_Faces.values().iterator().next();
        } else {
            return m_Faces.get(ai_IdFaceLocal);
        }
    }
}
