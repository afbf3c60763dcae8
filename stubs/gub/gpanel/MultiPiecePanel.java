/*
 * Stand-in for the host program's auxiliary window interface: a panel showing several pieces,
 * kept in step with the board.
 */
package gub.gpanel;

import gub.gp.GamePieceAttributes;

public interface MultiPiecePanel
{
    void addPiece(GamePieceAttributes attribs);

    void selectPiece(GamePieceAttributes attribs);

    boolean updatePiece(GamePieceAttributes attribs);

    void renamePiece(String fromName, String toName);

    void removePiece(GamePieceAttributes attribs);
}
