/*
 * Writes Category entities into an ObjectBox store in two collect calls on the same native cursor
 * handle. The first call carries the four strings (name, previewText, imageUrl, fileUrl) with id 0
 * and flag 1, and its result is dropped. The second carries code, parentId, categoryValue and
 * children with the entity id and flag 2. Only the second call's result is used as the stored id,
 * which put writes back on the entity. The factory creates one cursor per transaction, and getId
 * reads the id through the shared id getter.
 */
package com.zalnorix.ui.splash.model;

import app.splash.db.CategoryEntityInfo;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for Category
 */
public final class CategoryCursor extends Cursor<Category> {

    public CategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CategoryEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Category entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Category entity) {
        String name = entity.getName();
        // Each null string gets property id 0 so it is passed like an unused slot; a non-null one
        // uses the property id taken from CategoryEntityInfo.
        int id_name = name != null ? __ID_name : 0;
        String previewText = entity.getPreviewText();
        int id_previewText = previewText != null ? __ID_previewText : 0;
        String imageUrl = entity.getImageUrl();
        int id_imageUrl = imageUrl != null ? __ID_imageUrl : 0;
        String fileUrl = entity.getFileUrl();
        int id_fileUrl = fileUrl != null ? __ID_fileUrl : 0;

        collect400000(
                cursor,
                0,
                1,
                id_name,
                name,
                id_previewText,
                previewText,
                id_imageUrl,
                imageUrl,
                id_fileUrl,
                fileUrl);

        // Runs after the string call. It alone passes the entity id, and its result is the id the
        // entity keeps and put returns.
        long id = collect004000(
                cursor,
                entity.getId(),
                2,
                __ID_code,
                entity.getCode(),
                __ID_parentId,
                entity.getParentId(),
                __ID_categoryValue,
                entity.getCategoryValue(),
                __ID_children,
                entity.getChildren());

        entity.setId(id);
        return id;
    }

    /** Creates Category cursors. */
    public static final class CategoryCursorFactory implements CursorFactory<Category> {

        @Override
        public Cursor<Category> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CategoryCursor(tx, cursor, boxStore);
        }
    }

    private static final CategoryEntityInfo.CategoryIdGetter ID_GETTER = CategoryEntityInfo.__ID_GETTER;

    private static final int __ID_code = CategoryEntityInfo.code.id;
    private static final int __ID_categoryValue = CategoryEntityInfo.categoryValue.id;
    private static final int __ID_name = CategoryEntityInfo.name.id;
    private static final int __ID_previewText = CategoryEntityInfo.previewText.id;
    private static final int __ID_parentId = CategoryEntityInfo.parentId.id;
    private static final int __ID_children = CategoryEntityInfo.children.id;
    private static final int __ID_imageUrl = CategoryEntityInfo.imageUrl.id;
    private static final int __ID_fileUrl = CategoryEntityInfo.fileUrl.id;
}
